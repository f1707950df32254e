/*
 * Only logs each purchases update under the "BillingManager" tag, labelled "subs" for kind 1 and
 * "inapp" for any other kind; the purchases themselves are not acted on.
 */
package app.billing;

import android.util.Log;

import java.util.List;

import b3.g_2;

// Purchases-updated listener of BillingManager's clients: kind 1 subscriptions, 2 in-app.
public final class PurchasesUpdatedListener {
    public final int kind;

    public PurchasesUpdatedListener(int kind) {
        this.kind = kind;
    }

    public final void a(g_2 billingResult, List purchases) {
        Log.d("BillingManager", (kind == 1 ? "subs" : "inapp") + " purchases updated: " + billingResult + ", purchases " + purchases);
    }
}
