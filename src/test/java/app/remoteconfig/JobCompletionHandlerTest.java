/*
 * Tests JobCompletionHandler, whose first constructor int selects its behaviour. With 0 it hands a
 * finished fb.u_2 job's outcome to a q.i_2 completer; with 1 it runs SQL with bind arguments
 * through a q1.a_2 wrapper; 2 is also tried. completer() fills fields a, b and c so the test can
 * see which get cleared. After a hand-off d is true, and a, b and c become null only when the
 * future accepted the outcome. finish sets the job's state unless given null, then invokes the
 * handler with a null cause.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobCompletionHandlerTest {
    private static q.i_2 completer() {
        q.i_2 completer = new q.i_2();
        completer.a = "tag";
        completer.b = new q.k_2();
        completer.c = new Object();
        return completer;
    }

    private static Object finish(q.i_2 completer, Object state) {
        fb.u_2 job = new fb.u_2();
        if (state != null) {
            job.state = state;
        }
        return new JobCompletionHandler(0, completer, job).invoke(null);
    }

    @Test
    public void completesTheFutureFromTheFinishedJob() throws Exception {
        q.i_2 completer = completer();
        q.k_2 future = completer.b;
        // invoke returns kotlin.Unit. The value is read from future.s, which was saved before the
        // completer dropped b.
        assertSame(kotlin.Unit.INSTANCE, finish(completer, "result"));
        assertEquals("result", future.s.get());
        assertTrue(completer.d);
        assertNull(completer.a);
        assertNull(completer.b);
        assertNull(completer.c);
    }

    @Test
    public void jobStatesAndCausesDecideTheOutcome() throws Exception {
        q.i_2 boxed = completer();
        fb.g0_2 inner = new fb.g0_2() { };
        q.k_2 boxedFuture = boxed.b;
        // A state wrapped in fb.h0_2 is unwrapped, so the future gets the inner object, not the
        // wrapper.
        finish(boxed, new fb.h0_2(inner));
        assertSame(inner, boxedFuture.s.get());

        try {
            // A job left in its default state throws IllegalStateException with this message.
            finish(completer(), null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("This job has not completed yet", e.getMessage());
        }
        q.i_2 failed = completer();
        try {
            // A fb.k_2 state makes invoke rethrow its exception, and the future is left not done.
            finish(failed, new fb.k_2(new ArithmeticException("boom")));
            fail();
        } catch (ArithmeticException e) {
            assertFalse(failed.b.s.isDone());
        }

        q.i_2 cancelled = completer();
        q.k_2 cancelledFuture = cancelled.b;
        // A CancellationException cause cancels the future and clears b.
        new JobCompletionHandler(0, cancelled, new fb.u_2()).invoke(new CancellationException());
        assertTrue(cancelledFuture.s.isCancelled());
        assertNull(cancelled.b);

        q.i_2 errored = completer();
        q.k_2 erroredFuture = errored.b;
        // Any other cause fails the future, so get throws an ExecutionException wrapping that
        // cause.
        new JobCompletionHandler(0, errored, new fb.u_2()).invoke(new IllegalStateException("bad"));
        try {
            erroredFuture.s.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("bad", e.getCause().getMessage());
        }

        // A future that is already complete refuses the outcome, so the completer keeps its fields.
        q.i_2 done = completer();
        // s.i completes the future with "first" before finish runs, so get keeps returning
        // "first".
        done.b.s.i("first");
        finish(done, "second");
        assertTrue(done.d);
        assertNotNull(done.b);
        assertEquals("first", done.b.s.get());
    }

    @Test
    public void runsSqlWithBindArguments() {
        // SQLiteDatabase.create(null) opens an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (name TEXT, n INTEGER)");
        // Mode 1 takes the SQL and an Object[] of bindings: "a" and 7 fill the two placeholders in
        // order, and invoke returns null.
        Object result = new JobCompletionHandler(1, "INSERT INTO t VALUES (?, ?)", new Object[] {"a", 7}).invoke(new q1.a_2(db));
        assertNull(result);
        try (Cursor c = db.rawQuery("SELECT name, n FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a", c.getString(0));
            assertEquals(7, c.getInt(1));
        }
        try {
            // Mode 2 with a null second argument throws NullPointerException when invoked.
            new JobCompletionHandler(2, new m1.a_2(), null).invoke(new q1.a_2(db));
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
