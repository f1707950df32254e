/*
 * Sets up two billing clients held in static fields, connects them, and on a successful setup
 * fetches subscription prices, formats them and pushes them to a PriceListener. Construction
 * creates both clients and starts their connections. Each client's SetupFinishedListener calls
 * querySkuDetails, which sends two requests on subsClient: a product query whose results go to
 * SkuQueryHandler.notifyProducts, and a query by SKU id whose results go to handleSkuDetails. The
 * four price strings live on the manager instance and stay empty until handleSkuDetails fills
 * them.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.j_2;

import b3.a_2;
import b3.g_2;
import b3.l_2;
import b3.m_2;
import b3.p_2;
import b3.t_2;

import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.s2_2;

import d7.g3;

import app.core.y0_2;
import app.core.z0_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

import kotlin.jvm.internal.Intrinsics;

import v6.b0_2;

public final class BillingManager {
    /**
     * Static, so building a second BillingManager replaces the clients that every earlier
     * instance, and its later queries, use.
     */
    public static a_2 inAppClient;
    public static a_2 subsClient;
    /**
     * Set by notifyProducts to the last list it received, including the empty lists passed on
     * failure.
     */
    public static List skuDetailsList;
    public final PriceListener callback;
    public final Context context;
    /**
     * Each price field holds text in the form "price currency" written by handleSkuDetails, such
     * as "4.99 USD", and stays empty until a matching id arrives.
     */
    public String monthlyPrice;
    public String sixMonthsPrice;
    public String threeMonthsPrice;
    public String yearlyPrice;

    public BillingManager(Context context, PriceListener priceListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.callback = priceListener;
        this.monthlyPrice = "";
        this.threeMonthsPrice = "";
        this.sixMonthsPrice = "";
        this.yearlyPrice = "";
        // Both clients must be assigned before startConnections runs, because it skips any client
        // that is null.
        subsClient = new a_2(context, new PurchasesUpdatedListener(1));
        inAppClient = new a_2(context, new PurchasesUpdatedListener(2));
        startConnections();
    }

    /**
     * Builds four product entries whose ids come from string resources, each tagged "subs", then
     * sends two separate requests. Both requests go through subsClient, even when this is reached
     * from inAppClient's setup callback.
     */
    public static final void querySkuDetails(BillingManager manager) {
        i2.d_2 subscriptionBuilder = new i2.d_2((i2.b_2) null);
        subscriptionBuilder.r = manager.context.getString(R.string.sub_lifetime);
        subscriptionBuilder.s = "subs";
        l_2 subscriptionProduct = subscriptionBuilder.d();
        i2.d_2 monthlyBuilder = new i2.d_2((i2.b_2) null);
        monthlyBuilder.r = manager.context.getString(R.string.sub_monthly);
        monthlyBuilder.s = "subs";
        l_2 monthlyProduct = monthlyBuilder.d();
        i2.d_2 sixMonthBuilder = new i2.d_2((i2.b_2) null);
        sixMonthBuilder.r = manager.context.getString(R.string.sub_six_month);
        sixMonthBuilder.s = "subs";
        l_2 sixMonthProduct = sixMonthBuilder.d();
        i2.d_2 yearBuilder = new i2.d_2((i2.b_2) null);
        yearBuilder.r = manager.context.getString(R.string.sub_yearly);
        yearBuilder.s = "subs";
        l_2 yearProduct = yearBuilder.d();
        List products = b0_2.s(new l_2[]{subscriptionProduct, monthlyProduct, sixMonthProduct, yearProduct});
        z0_2 paramsBuilder = new z0_2((y0_2) null);
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // "play_pass_subs" is not counted as a separate product type
        HashSet productTypes = new HashSet<>();
        for (l_2 product : (List<l_2>) products) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        // When every collected b value is equal, the set has one entry and the query goes ahead;
        // two distinct values throw before anything is sent.
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.s = s2_2.o(products);
        // Each failure branch logs a code through f.m, then hands notifyProducts the failure
        // result with an empty list.
        if (subsClient != null) {
            m_2 queryProductDetailsParams = new m_2(paramsBuilder);
            SkuQueryHandler skuQueryHandler = new SkuQueryHandler(manager);
            if (!subsClient.a()) {
                subsClient.f.m(b0_2.G(2, 7, p_2.i));
                skuQueryHandler.notifyProducts(p_2.i, new ArrayList());
            } else if (!subsClient.q) {
                o_2.e("BillingClient", "Querying product details is not supported.");
                subsClient.f.m(b0_2.G(20, 7, p_2.n));
                skuQueryHandler.notifyProducts(p_2.n, new ArrayList());
            } else if (subsClient.f(new t_2(subsClient, queryProductDetailsParams, skuQueryHandler, 0), 30000L, new j_2(subsClient, skuQueryHandler, 12), subsClient.c()) == null) {
                g_2 failure = subsClient.d();
                subsClient.f.m(b0_2.G(25, 7, failure));
                skuQueryHandler.notifyProducts(failure, new ArrayList());
            }
        }
        // These ids must match the strings that handleSkuDetails switches on; an id missing there
        // is fetched but never priced.
        List skuIds = b0_2.s(new String[]{"monthly_subscription", "three_months_subscription", "six_months_subscription", "yearly_subscription"});
        ArrayList<String> skuIdList = new ArrayList<>(skuIds);
        // The failure branches here pass null rather than an empty list, which handleSkuDetails
        // accepts because it checks for null.
        if (subsClient != null) {
            SkuQueryHandler skuQueryHandler2 = new SkuQueryHandler(manager);
            if (!subsClient.a()) {
                subsClient.f.m(b0_2.G(2, 8, p_2.i));
                skuQueryHandler2.handleSkuDetails(p_2.i, null);
            } else if (!TextUtils.isEmpty("subs")) {
                if (subsClient.f(new g3(subsClient, "subs", skuIdList, skuQueryHandler2), 30000L, new j_2(subsClient, skuQueryHandler2, 13), subsClient.c()) == null) {
                    g_2 skuFailure = subsClient.d();
                    subsClient.f.m(b0_2.G(25, 8, skuFailure));
                    skuQueryHandler2.handleSkuDetails(skuFailure, null);
                }
            } else {
                o_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                subsClient.f.m(b0_2.G(49, 8, p_2.d));
                skuQueryHandler2.handleSkuDetails(p_2.d, null);
            }
        }
    }

    /**
     * Starts setup on each non-null client, and each client's listener queries prices on success,
     * so if both setups succeed, prices are queried twice.
     */
    public final void startConnections() {
        a_2 subs = subsClient;
        if (subs != null) {
            subs.b(new SetupFinishedListener(this, 0));
        }
        a_2 inApp = inAppClient;
        if (inApp != null) {
            inApp.b(new SetupFinishedListener(this, 1));
        }
    }
}
