/*
 * Checks CombinedContext, a coroutine context holding several keyed elements, against a small test
 * element type El. The tests cover lookup by key, fold, size, string form, removal and replacement
 * of keys, equality and hashing that ignore nesting order, and a Java serialisation round trip.
 * The shared fixtures A, B and C all come from abc(), which builds a fresh three-element context
 * for each test.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.google.android.gms.internal.measurement.i4_2;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CombinedContextTest {
    /**
     * Z is never put in any context, so it serves as the absent key.
     */
    enum K implements CoroutineContext.Key<El> { A, B, C, Z }

    /**
     * Element keyed by its K. equals compares both the key and v, so two elements with the same
     * key but different values are unequal. It is Serializable so that a whole context can be
     * written out.
     */
    static final class El implements CoroutineContext.Element, java.io.Serializable {
        final K name;
        final int v;

        El(K name, int v) {
            this.name = name;
            this.v = v;
        }

        @Override
        public CoroutineContext.Key<?> getKey() {
            return name;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return getKey().equals(key) ? (E) this : null;
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return operation.invoke(initial, this);
        }

        @Override
        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : this;
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            // plus hands this element and the other context to i4_2.r.
            return i4_2.r(this, context);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof El && ((El) o).name == name && ((El) o).v == v;
        }

        @Override
        public int hashCode() {
            // For example, B(v=2) hashes to K.B.hashCode() * 31 + 2.
            return name.hashCode() * 31 + v;
        }

        @Override
        public String toString() {
            return name + "(v=" + v + ")";
        }
    }

    private static final El A = new El(K.A, 1);
    private static final El B = new El(K.B, 2);
    private static final El C = new El(K.C, 3);

    private static CombinedContext abc() {
        // The expected strings list A before B, so the second constructor argument is printed
        // first; plus(C) then appends C at the end.
        return (CombinedContext) new CombinedContext(B, A).plus(C);
    }

    @Test
    public void getFoldSizeAndToString() {
        CombinedContext ctx = abc();
        assertEquals("[A(v=1), B(v=2), C(v=3)]", ctx.toString());
        assertEquals(3, ctx.size());
        assertEquals(B, ctx.get(K.B));
        assertNull(ctx.get(K.Z));
        // fold visits every element once: 0 + 1 + 2 + 3 = 6.
        assertEquals(Integer.valueOf(6), ctx.fold(0, (acc, e) -> acc + ((El) e).v));
    }

    @Test
    public void minusKeyAndPlusReplace() {
        CombinedContext ctx = abc();
        assertEquals("[B(v=2), C(v=3)]", ctx.minusKey(K.A).toString());
        // Removing one of two elements yields the remaining element itself, not a one-element
        // combined context.
        assertSame(A, new CombinedContext(B, A).minusKey(K.B));
        // Removing an absent key, like adding the empty context below, returns the very same
        // instance.
        assertSame(ctx, ctx.minusKey(K.Z));
        // Adding an element whose key is already present drops the old B and appends the new one
        // last.
        assertEquals("[A(v=1), C(v=3), B(v=9)]", ctx.plus(new El(K.B, 9)).toString());
        assertSame(ctx, ctx.plus(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void equalityIgnoresOrder() {
        CombinedContext ctx = abc();
        CoroutineContext other = new CombinedContext(A, new CombinedContext(C, B));
        // The nesting and order differ, but equality and hashCode depend only on the set of
        // elements.
        assertEquals(ctx, other);
        assertEquals(ctx.hashCode(), other.hashCode());
        assertNotEquals(ctx, new CombinedContext(B, A));
        // The same keys with one differing value make the contexts unequal.
        assertNotEquals(ctx, ctx.plus(new El(K.B, 9)));
    }

    @Test
    public void serialisesAsItsElements() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The object is written and read back; it must come back equal and printing the same
            // elements in the same order.
            out.writeObject(abc());
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(abc(), back);
        assertEquals("[A(v=1), B(v=2), C(v=3)]", back.toString());
    }
}
