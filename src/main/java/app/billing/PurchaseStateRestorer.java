/*
 * Calls b on a new client built with a kind-1 PurchasesUpdatedListener. Only when its callback's
 * result has b equal to 0 are "subs" purchases queried and handed to
 * FetchContinuation.storePurchaseState. Any other result queries nothing, and the shared
 * BooleanRef starts false.
 */
package app.billing;

import android.content.Context;

import app.remoteconfig.FetchContinuation;

import b3.a_2;

import kotlin.jvm.internal.Ref;

// Restores the purchase state: once its own client connects, the subscriptions found are stored in "my_prefs".
public final class PurchaseStateRestorer {
    public static void restore(Context context) {
        Ref.BooleanRef hasSubscription = new Ref.BooleanRef();
        a_2 client = new a_2(context, new PurchasesUpdatedListener(1));
        client.b(setupResult -> {
            if (setupResult.b == 0) {
                client.queryPurchases("subs", (billingResult, purchases) ->
                        new FetchContinuation(0, hasSubscription, context).storePurchaseState(billingResult, purchases));
            }
        });
    }
}
