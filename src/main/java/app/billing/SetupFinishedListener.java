/*
 * Receives a client's setup result and, when its b field is 0, calls PurchaseStateRestorer.restore
 * with the manager's context and then BillingManager.querySkuDetails. startConnections passes type
 * 0 for subsClient and 1 for inAppClient. Both branches act the same, so the type only records
 * which client reported.
 */
package app.billing;

import b3.b_2;
import b3.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class SetupFinishedListener implements b_2 {
    public final int type;
    public final BillingManager owner;

    public SetupFinishedListener(BillingManager billingManager, int type) {
        this.type = type;
        owner = billingManager;
    }

    public final void a(g_2 billingResult) {
        BillingManager manager = owner;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Any non-zero b returns without querying, so the prices stay empty.
                if (billingResult.b == 0) {
                    PurchaseStateRestorer.restore(manager.context);
                    BillingManager.querySkuDetails(manager);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.b == 0) {
                    PurchaseStateRestorer.restore(manager.context);
                    BillingManager.querySkuDetails(manager);
                    return;
                }
                return;
        }
    }
}
