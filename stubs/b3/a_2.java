// Stand-in for Play Billing's BillingClientImpl (minified b3.a_2): connects to a store that names the products asked for without prices, holds no purchases and ends every buy at ProxyBillingActivity.
package b3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.m4_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.billing.PurchasesUpdatedListener;

public final class a_2 {
    public final String b = "6.0.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final m4_2 f = new m4_2(null);
    // Feature flags the connected store reports; t (alternative billing) is the app's opt-in and stays off.
    public boolean i, k, l, n, o, p, q, t;
    public final PurchasesUpdatedListener purchasesListener;
    private int state;
    // The client whose buy intent is on the store's purchase screen.
    private static a_2 buyer;

    public a_2(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        purchasesListener = listener;
    }

    public boolean a() {
        return state == 2;
    }

    // startConnection: the store answers OK once the main thread is free.
    public void b(b_2 listener) {
        if (a()) {
            listener.a(p_2.a);
            return;
        }
        // A second call made while connecting posts a second OK, where Play Billing answers it
        // with a developer error.
        state = 1;
        c.post(() -> {
            state = 2;
            i = k = l = n = o = p = q = true;
            listener.a(p_2.a);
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

    // The store runs each request at once on the caller's thread; its answers are posted to the handler.
    public Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // The timeout, onTimeout and handler go unused, so no timeout ever fires, where Play
        // Billing runs the request on its executor and posts onTimeout if it is still running.
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }

    // The store's answer to a buy-intent request: the purchase screen for the product, with the request's extras.
    public Bundle buyIntent(String productId, String productType, Bundle extras) {
        buyer = this;
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").putExtras(extras)
                .putExtra("productId", productId).putExtra("productType", productType);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", p_2.a.b);
        bundle.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(e, 0, purchase, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    // ProxyBillingActivity's end of the purchase goes to the buying client's purchases listener.
    public static void purchaseEnded(g_2 result) {
        buyer.purchasesListener.a(result, null);
    }
}
