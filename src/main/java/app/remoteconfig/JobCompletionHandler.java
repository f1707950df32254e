/*
 * Implements a one-argument Kotlin function whose kind field picks the behaviour. Kind 0 is a job
 * completion handler: it moves the job's cancellation, failure or final state into the future held
 * by the callback in first, then drops the callback's references once the future accepts. Kind 1
 * runs the SQL text in first with the argument array in second on the database passed in. Any
 * other kind calls db.l(null) and then throws; invoke hands kind 1 and every other non-zero kind
 * to runOnDatabase.
 */
package app.remoteconfig;

import fb.g0_2;
import fb.h0_2;
import fb.t_2;
import fb.u_2;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.i_2;
import q.k_2;

public final class JobCompletionHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public JobCompletionHandler(int kind, Object first, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) value;
                Object target = this.first;
                // A non-null throwable means abnormal completion; a cancellation cancels the
                // future with interruption, and anything else is passed to future.s.j.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        i_2 callback = (i_2) target;
                        // d is set to true before the future is touched, in all three outcomes.
                        callback.d = true;
                        k_2 future = callback.b;
                        boolean cleared = false;
                        if (future != null && future.s.cancel(true)) {
                            cleared = true;
                        }
                        // a, b and c are cleared only when the future call returns true; a null
                        // future or a refused call leaves them in place.
                        if (cleared) {
                            callback.a = null;
                            callback.b = null;
                            callback.c = null;
                        }
                    } else {
                        i_2 callback = (i_2) target;
                        boolean cleared = false;
                        callback.d = true;
                        k_2 future = callback.b;
                        if (future != null && future.s.j(error)) {
                            cleared = true;
                        }
                        if (cleared) {
                            callback.a = null;
                            callback.b = null;
                            callback.c = null;
                        }
                    }
                } else {
                    i_2 callback = (i_2) target;
                    // second is read as the job and its state comes from q(); a g0_2 state means
                    // it has not finished, so a null error here must arrive only after completion.
                    Object state = ((u_2) ((t_2) this.second)).q();
                    if (state instanceof g0_2) {
                        throw new IllegalStateException("This job has not completed yet");
                    }
                    // A fb.k_2 state holds the failure cause in a, which is rethrown unchecked
                    // instead of being passed to the future.
                    boolean failed = state instanceof fb.k_2;
                    if (failed) {
                        Throwable cause = ((fb.k_2) state).a;
                        throw sneakyThrow(cause);
                    }
                    h0_2 box = null;
                    // An h0_2 state is unwrapped to its inner g0_2 when present, so the future
                    // receives that value instead of the wrapper.
                    if (state instanceof h0_2) {
                        box = (h0_2) state;
                    }
                    if (box != null) {
                        g0_2 inner = box.a;
                        if (inner != null) {
                            state = inner;
                        }
                    }
                    callback.d = true;
                    boolean cleared = false;
                    k_2 future = callback.b;
                    if (future != null && future.s.i(state)) {
                        cleared = true;
                    }
                    if (cleared) {
                        callback.a = null;
                        callback.b = null;
                        callback.c = null;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return runOnDatabase((q1.a_2) value);
            default:
                return runOnDatabase((q1.a_2) value);
        }
    }

    public final Object runOnDatabase(q1.a_2 db) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(db, "db");
                // Kind 1 passes first as the SQL string and second as its bind arguments.
                db.z((String) this.first, (Object[]) this.second);
                return null;
            default:
                Intrinsics.checkNotNullParameter(db, "db");
                m1.a_2 transactionListener = (m1.a_2) this.first;
                transactionListener.getClass();
                db.l(null);
                transactionListener.getClass();
                // This path always ends in a NullPointerException.
                throw null;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
