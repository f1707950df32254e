// Stand-in for Play Billing's BillingClientImpl (minified b3.a_2): a client for a store this machine cannot reach.
package b3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.m4_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import i2.q_2;

public final class a_2 {
    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final m4_2 f = new m4_2(null);
    // Feature flags a connected Play Store would report; no connection here sets them.
    public boolean i, k, l, n, o, p, q, t;
    public final q_2 purchasesListener;
    private int state;
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "PlayBillingLibrary");
        thread.setDaemon(true);
        return thread;
    });

    public a_2(Context context, q_2 listener) {
        e = context.getApplicationContext();
        purchasesListener = listener;
    }

    public boolean a() {
        return state == 2;
    }

    // startConnection: the Play Store billing service cannot be bound on this machine.
    public void b(b_2 listener) {
        if (a()) {
            listener.a(p_2.a);
            return;
        }
        state = 1;
        c.post(() -> {
            state = 0;
            listener.a(p_2.c);
        });
    }

    public Handler c() {
        return c;
    }

    // queryPurchasesAsync: the client holds no purchases.
    public void queryPurchases(String productType, PurchasesResponseListener listener) {
        c.post(() -> listener.a(a() ? p_2.a : p_2.i, new ArrayList()));
    }

    public g_2 d() {
        return p_2.i;
    }

    public Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95d));
        return future;
    }

    // What the unreachable store answers to a buy-intent request.
    public static Bundle unavailable() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", p_2.c.b);
        bundle.putString("DEBUG_MESSAGE", p_2.c.c);
        return bundle;
    }
}
