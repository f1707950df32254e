/*
 * Receives the results of the two requests started by BillingManager.querySkuDetails and writes
 * them back into the owning manager. notifyProducts stores the product list in the static
 * skuDetailsList and fires the price callback with the current prices. handleSkuDetails matches
 * SKU ids to the four price fields, formatting each as the price followed by the currency code,
 * and calls back after each item.
 */
package app.billing;

import b3.g_2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SkuQueryHandler {
    public final BillingManager owner;

    public SkuQueryHandler(BillingManager owner) {
        this.owner = owner;
    }

    public final void notifyProducts(g_2 billingResult, ArrayList list) {
        BillingManager manager = owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Stored before the status check, so a failure still overwrites skuDetailsList, in that
        // case with an empty list.
        BillingManager.skuDetailsList = list;
        // Items are not read: with three results and b of 0, the callback fires three times with
        // the same prices.
        if (billingResult.b == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                it.next();
                manager.callback.onPricesUpdated(manager.monthlyPrice, manager.threeMonthsPrice, manager.sixMonthsPrice, manager.yearlyPrice);
            }
        }
    }

    public final void handleSkuDetails(g_2 billingResult, ArrayList list) {
        BillingManager manager = owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // A b of 0 with a null list, or any other b, leaves every price unchanged and fires no
        // callback.
        if (billingResult.b == 0) {
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    SkuDetails sku = (SkuDetails) it.next();
                    String productId = sku.b.optString("productId");
                    // The equals check after each hash case guards against another id sharing that
                    // hash. An id that matches none of the four cases changes nothing but still
                    // triggers the callback below.
                    switch (productId.hashCode()) {
                        case -1956491320:
                            if (productId.equals("three_months_subscription")) {
                                // Example: a price of "$4.99" with currency "USD" stores "$4.99
                                // USD".
                                manager.threeMonthsPrice = sku.b.optString("price") + " " + sku.b.optString("price_currency_code");
                                break;
                            }
                            break;
                        case -1736434420:
                            if (productId.equals("six_months_subscription")) {
                                manager.sixMonthsPrice = sku.b.optString("price") + " " + sku.b.optString("price_currency_code");
                                break;
                            }
                            break;
                        case -1257410545:
                            if (productId.equals("monthly_subscription")) {
                                manager.monthlyPrice = sku.b.optString("price") + " " + sku.b.optString("price_currency_code");
                                break;
                            }
                            break;
                        case 130234546:
                            if (productId.equals("yearly_subscription")) {
                                manager.yearlyPrice = sku.b.optString("price") + " " + sku.b.optString("price_currency_code");
                                break;
                            }
                            break;
                    }
                    // Fires after each item, so four SKUs produce four callbacks, and the last one
                    // carries every price set so far.
                    manager.callback.onPricesUpdated(manager.monthlyPrice, manager.threeMonthsPrice, manager.sixMonthsPrice, manager.yearlyPrice);
                }
            }
        }
    }
}
