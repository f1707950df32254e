// Serialized form of CombinedContext: its elements, rebuilt with CoroutineContext.plus (i4_2.r) on read.
package app.coroutine;

import com.google.android.gms.internal.measurement.i4_2;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class Serialized implements Serializable {
    /**
     * Must stay unchanged, or streams written earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 0L;
    private final CoroutineContext[] elements;

    public Serialized(CoroutineContext[] elements) {
        this.elements = elements;
    }

    /**
     * Java serialization calls this after reading and hands back its result in place of this
     * object. The fold starts from EmptyCoroutineContext, so an empty array gives the empty
     * context, and elements are combined in array order.
     */
    private Object readResolve() {
        CoroutineContext result = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext element : elements) {
            result = i4_2.r(result, element);
        }
        return result;
    }
}
