/*
 * Handles clicks on the purchase screen, with one listener class serving several buttons picked by
 * the action code given at construction. Codes 0 and 1 open the home screen and close this one;
 * codes 2 to 5 store a plan index in the activity's selectedPlan and highlight the matching card
 * and tick icon through selectPlan. Any other code starts a subscription purchase: it reads the
 * product at selectedPlan from BillingManager.skuDetailsList, validates it and its first offer
 * token into flow parameters, then uses BillingManager.subsClient to build a request bundle, fetch
 * a buy intent on a background task within five seconds and start ProxyBillingActivity. Failures
 * are logged and their result posted through the client's handler.
 */
package app.purchase.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import b3.d_2;
import b3.g_2;
import b3.i_2;
import b3.j_2;
import b3.p_2;
import b3.t_2;
import b3.u_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;
import com.google.android.gms.internal.ads.zb1;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.s2_2;
import com.google.android.gms.internal.play_billing.v1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.billing.BillingManager;

import app.databinding.PurchaseBinding;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import v6.b0_2;

/**
 * One class covers every button on the screen; onClick switches on action, and each branch reads
 * or writes the shared activity's binding and selectedPlan, so the activity must have set binding
 * before any plan or purchase button is pressed.
 */
public final class PlanSelectionListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 to 5 pick the navigation and plan branches, and every other value
     * runs the purchase branch.
     */
    public final int action;

    public final PurchaseActivity activity;

    public PlanSelectionListener(PurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Cases 0 and 1 do the same thing, so either code can be given to a button that should
        // leave the purchase screen.
        switch (this.action) {
            case 0: {
                // Throws NullPointerException when the listener was built with a null activity,
                // before any use of it.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
                // Finishing after the start removes the purchase screen from the back stack, so
                // Back on the home screen does not return to it.
                this.activity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
                this.activity.finish();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The stored index is later used as a position in BillingManager.skuDetailsList,
                // so it must match that list's order; here monthly maps to 0, six months to 1,
                // three months to 2 and annually to 3, which is not the on-screen card order.
                this.activity.selectedPlan = 0;
                PurchaseBinding binding = this.activity.binding;
                // A null binding means the activity has not assigned it yet;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it never runs.
                if (binding != null) {
                    CardView card = binding.monthly;
                    Intrinsics.checkNotNullExpressionValue(card, "monthly");
                    // binding is read again for the tick icon and checked again, with the same
                    // throwing path when it is null.
                    PurchaseBinding tickBinding = this.activity.binding;
                    if (tickBinding != null) {
                        ImageView tickIcon = tickBinding.tickIconMonthly;
                        Intrinsics.checkNotNullExpressionValue(tickIcon, "tickIconMonthly");
                        // selectPlan receives both views so the card and its tick icon are
                        // highlighted together.
                        this.activity.selectPlan(card, tickIcon);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Three months stores index 2, not 1, so its purchase uses the third entry of
                // skuDetailsList.
                this.activity.selectedPlan = 2;
                PurchaseBinding binding = this.activity.binding;
                if (binding != null) {
                    CardView card = binding.threeMonths;
                    Intrinsics.checkNotNullExpressionValue(card, "threeMonths");
                    PurchaseBinding tickBinding = this.activity.binding;
                    if (tickBinding != null) {
                        ImageView tickIcon = tickBinding.tickIconThreeMonthly;
                        Intrinsics.checkNotNullExpressionValue(tickIcon, "tickIconThreeMonthly");
                        this.activity.selectPlan(card, tickIcon);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Six months stores index 1, the second entry of skuDetailsList.
                this.activity.selectedPlan = 1;
                PurchaseBinding binding = this.activity.binding;
                if (binding != null) {
                    CardView card = binding.sixMonths;
                    Intrinsics.checkNotNullExpressionValue(card, "sixMonths");
                    PurchaseBinding tickBinding = this.activity.binding;
                    if (tickBinding != null) {
                        ImageView tickIcon = tickBinding.tickIconSAnnually;
                        Intrinsics.checkNotNullExpressionValue(tickIcon, "tickIconSAnnually");
                        this.activity.selectPlan(card, tickIcon);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Annually stores index 3, the fourth entry of skuDetailsList.
                this.activity.selectedPlan = 3;
                PurchaseBinding binding = this.activity.binding;
                if (binding != null) {
                    CardView card = binding.annually;
                    Intrinsics.checkNotNullExpressionValue(card, "annually");
                    PurchaseBinding tickBinding = this.activity.binding;
                    if (tickBinding != null) {
                        ImageView tickIcon = tickBinding.tickIconAnnually;
                        Intrinsics.checkNotNullExpressionValue(tickIcon, "tickIconAnnually");
                        this.activity.selectPlan(card, tickIcon);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The plan picked by the last card tap decides which product is bought; the
                // purchase path never changes this value.
                int selectedPlan = this.activity.selectedPlan;

                // Offer token of the first subscription offer of the selected product
                List products = BillingManager.skuDetailsList;
                j_2 selectedDetails;
                List offerDetailsList;
                i_2 firstOffer;
                String offerToken;
                // A null list, a null product, a null h list or a null first entry each give a
                // null token, but an empty h list or a selectedPlan at or beyond the list size
                // throws IndexOutOfBoundsException instead.
                if (products != null && (selectedDetails = (j_2) products.get(selectedPlan)) != null
                        && (offerDetailsList = selectedDetails.h) != null
                        && (firstOffer = (i_2) offerDetailsList.get(0)) != null) {
                    offerToken = firstOffer.a;
                } else {
                    offerToken = null;
                }

                // purchaseParams collects the product details in s and the offer token in t before
                // being turned into productDetailsParams.
                m4_2 purchaseParams = new m4_2((zb1) null);
                List skuDetailsList = BillingManager.skuDetailsList;
                // Unlike the token lookup above, a null product list stops the purchase here with
                // NullPointerException.
                Intrinsics.checkNotNull(skuDetailsList);
                j_2 productDetails = (j_2) skuDetailsList.get(selectedPlan);

                purchaseParams.s = productDetails;
                if (productDetails.a() != null) {
                    productDetails.a().getClass();
                    // The offer token assigned just below replaces this value, so t ends up
                    // holding offerToken either way.
                    purchaseParams.t = productDetails.a().a;
                }
                // A product with no offer token cannot be bought; the null check throws before any
                // billing call.
                Intrinsics.checkNotNull(offerToken);
                purchaseParams.t = offerToken;
                // s was set from productDetails just above, so this check only fires when that
                // list entry is null.
                if (purchaseParams.s == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                d_2 productDetailsParams = new d_2(purchaseParams);
                ArrayList params = new ArrayList<>(b0_2.r(productDetailsParams));

                // An empty list rejects the purchase with IllegalArgumentException before any
                // client call.
                boolean hasParams = !params.isEmpty();
                if (!hasParams) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                d_2 firstParams = (d_2) params.get(0);
                // Every entry must be non-null, and from the second on each d must equal the first
                // entry's d unless it is "play_pass_subs"; with d values "subs" and "subs" the
                // loop passes, while "subs" followed by any other non-play-pass value throws.
                for (int index = 0; index < params.size(); index++) {
                    d_2 currentParams = (d_2) params.get(index);
                    if (currentParams == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0) {
                        j_2 currentDetails = currentParams.a;
                        if (!currentDetails.d.equals(firstParams.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }
                // optString returns an empty string when the key is missing, so products with no
                // packageName compare as equal; the check is skipped whenever the first or current
                // product has type "play_pass_subs".
                String packageName = firstParams.a.b.optString("packageName");
                for (d_2 currentParams : (ArrayList<d_2>) params) {
                    if (!firstParams.a.d.equals("play_pass_subs") && !currentParams.a.d.equals("play_pass_subs")
                            && !packageName.equals(currentParams.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                b3.f_2 flowParams = new b3.f_2(0);
                // c is true when the first product carries a non-empty packageName, which later
                // counts as an extra buy-intent parameter.
                flowParams.c = hasParams && !((d_2) params.get(0)).a.b.optString("packageName").isEmpty();
                flowParams.a = null;
                flowParams.b = null;

                // TextUtils.isEmpty(null) is true, so with these inputs hasOldPurchase and
                // hasExternalTransaction are both false and the exception below cannot be reached.
                boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }

                androidx.activity.result.i_2 subscriptionUpdateParams = new androidx.activity.result.i_2(null);
                subscriptionUpdateParams.u = null;
                subscriptionUpdateParams.s = 0;
                subscriptionUpdateParams.t = 0;
                subscriptionUpdateParams.v = null;
                // Subscription update values are all null or zero here, so the bundle later gets
                // no proration mode, old purchase token or original external transaction id.
                flowParams.e = subscriptionUpdateParams;

                // An empty g list makes the later skuList empty, which sends the request down the
                // product-details branch rather than the SkuDetails branch.
                flowParams.g = new ArrayList<>();
                flowParams.d = false;
                // f is the list later read as productParamsList when building the request.
                flowParams.f = s2_2.o(params);

                b3.a_2 billingClient = BillingManager.subsClient;

                // With no client the click ends silently: nothing is logged and no result is
                // posted.
                if (billingClient != null) {
                    // ready is read once; when false the flow is abandoned with result p_2.i
                    // logged under code 2.
                    boolean ready = billingClient.a();
                    // All results are delivered on this handler, so listeners see them on the
                    // handler's thread rather than here.
                    Handler handler = billingClient.c;
                    m4_2 logger;
                    v1_2 logEvent;
                    g_2 billingResult;

                    if (!ready) {
                        logger = billingClient.f;
                        billingResult = p_2.i;
                        logEvent = b0_2.G(2, 2, billingResult);
                    } else {
                        ArrayList skuList = new ArrayList<>();
                        skuList.addAll(flowParams.g);
                        s2_2 productParamsList = flowParams.f;

                        Iterator skuIterator = skuList.iterator();
                        // firstSku is null when skuList is empty, which is the case for every
                        // request built above since g starts empty.
                        SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);

                        Iterator productIterator = productParamsList.iterator();
                        d_2 firstProductParams = (d_2) (productIterator.hasNext() ? productIterator.next() : null);

                        String productId;
                        String productType;
                        // Product id and type come from the SkuDetails JSON when a SKU exists,
                        // otherwise from c and d of the first product params.
                        if (firstSku != null) {
                            JSONObject skuJson = firstSku.b;
                            productId = skuJson.optString("productId");
                            productType = skuJson.optString("type");
                        } else {
                            j_2 firstDetails = firstProductParams.a;
                            productId = firstDetails.c;
                            productType = firstDetails.d;
                        }

                        // A "subs" product needs client flag i; without it the result p_2.k is
                        // logged under code 9.
                        if (productType.equals("subs") && !billingClient.i) {
                            o_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            logger = billingClient.f;
                            billingResult = p_2.k;
                            logEvent = b0_2.G(9, 2, billingResult);
                        } else {
                            androidx.activity.result.i_2 updateParams = flowParams.e;
                            // The request counts as having extra params when any optional value is
                            // set; since c is true whenever the product has a packageName, most
                            // requests here need client flag k.
                            boolean hasExtraParams = !(flowParams.a == null && flowParams.b == null
                                    && updateParams.v == null && updateParams.c() == 0
                                    && updateParams.f() == 0 && !flowParams.c && !flowParams.d);

                            // Checks run in a fixed order, extra params, then multi-item, then
                            // product-details support, and the first failing one picks the result
                            // and log code (18, 19 or 20).
                            if (hasExtraParams && !billingClient.k) {
                                o_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                logger = billingClient.f;
                                billingResult = p_2.f;
                                logEvent = b0_2.G(18, 2, billingResult);
                            } else if (skuList.size() > 1 && !billingClient.p) {
                                o_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                logger = billingClient.f;
                                billingResult = p_2.l;
                                logEvent = b0_2.G(19, 2, billingResult);
                            } else if (productParamsList.isEmpty() || billingClient.q) {
                                int failureCode;
                                // Every break out of this block leaves logger, billingResult and
                                // failureCode set, and they are combined into logEvent after it.
                                launch: {
                                    Activity viewActivity;
                                    Callable buyIntentTask;
                                    // With flag k a full request bundle is built for a u_2 task;
                                    // without it a t_2 task is made from just the product id and
                                    // type.
                                    if (billingClient.k) {
                                        // enablePendingPurchases and enableAlternativeBilling are
                                        // taken from the client before the bundle is filled and
                                        // only set in it when true.
                                        boolean enablePendingPurchases = billingClient.l;
                                        boolean enableAlternativeBilling = billingClient.t;

                                        Bundle bundle = new Bundle();

                                        bundle.putString("playBillingLibraryVersion", billingClient.b);
                                        // A non-zero f() value takes precedence over c() for
                                        // prorationMode, and when both are zero no mode is
                                        // written.
                                        if (updateParams.f() != 0) {
                                            bundle.putInt("prorationMode", updateParams.f());
                                        } else if (updateParams.c() != 0) {
                                            bundle.putInt("prorationMode", updateParams.c());
                                        }

                                        if (!TextUtils.isEmpty(flowParams.a)) {
                                            bundle.putString("accountId", flowParams.a);
                                        }

                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.b);
                                        }

                                        if (flowParams.d) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }

                                        if (!TextUtils.isEmpty(updateParams.u)) {
                                            bundle.putString("oldSkuPurchaseToken", updateParams.u);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }

                                        if (!TextUtils.isEmpty(updateParams.v)) {
                                            bundle.putString("originalExternalTransactionId", updateParams.v);
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }

                                        // Both flags are read from the client once,
                                        // before the bundle is built.
                                        if (enablePendingPurchases) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }

                                        if (enableAlternativeBilling) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }

                                        List productParams;
                                        // Empty skuList means the request is built from product
                                        // params: the first product is the main item and the rest
                                        // go into additionalSkus.
                                        if (skuList.isEmpty()) {
                                            viewActivity = this.activity;
                                            productParams = productParamsList;
                                            // Capacities are one less than the product count; with
                                            // three products the loop adds two additional ids and
                                            // types.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();

                                            for (int index = 0; index < productParams.size(); index++) {
                                                d_2 currentParams = (d_2) productParams.get(index);
                                                j_2 currentDetails = currentParams.a;
                                                if (!currentDetails.f.isEmpty()) {
                                                    detailsTokens.add(currentDetails.f);
                                                }
                                                // An offer token is added for every product, so
                                                // SKU_OFFER_ID_TOKEN_LIST stays index-aligned with
                                                // the product order.
                                                offerTokens.add(currentParams.b);
                                                String serializedDocId = currentDetails.g;
                                                if (!TextUtils.isEmpty(serializedDocId)) {
                                                    serializedDocIds.add(serializedDocId);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((d_2) productParams.get(index)).a.c);
                                                    additionalSkuTypes.add(((d_2) productParams.get(index)).a.d);
                                                }
                                            }
                                            // This key is always set on the product-details path,
                                            // so the client must have flag n for the later check
                                            // to pass.
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);

                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            ArrayList<String> detailsTokens = new ArrayList<>();
                                            viewActivity = this.activity;
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            boolean hasOfferIdTokens = false;
                                            boolean hasOfferIds = false;
                                            boolean hasOfferTypes = false;
                                            boolean hasSerializedDocIds = false;

                                            // Per-SKU values are added to every list, even when
                                            // empty, to keep positions aligned; each list is only
                                            // put into the bundle when at least one entry is
                                            // non-empty or non-zero.
                                            for (SkuDetails details : (ArrayList<SkuDetails>) skuList) {
                                                JSONObject detailsJson = details.b;
                                                if (!detailsJson.optString("skuDetailsToken").isEmpty()) {
                                                    detailsTokens.add(detailsJson.optString("skuDetailsToken"));
                                                }

                                                String offerIdToken = detailsJson.optString("offerIdToken");
                                                if (offerIdToken.isEmpty()) {
                                                    // The camel-case key is read first and
                                                    // "offer_id_token" is the fallback when it is
                                                    // missing or empty.
                                                    offerIdToken = detailsJson.optString("offer_id_token");
                                                }
                                                String offerId = detailsJson.optString("offer_id");
                                                int offerType = detailsJson.optInt("offer_type");
                                                String serializedDocId = detailsJson.optString("serializedDocid");

                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferIds |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                hasOfferTypes |= offerType != 0;
                                                hasSerializedDocIds |= !TextUtils.isEmpty(serializedDocId);
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            productParams = productParamsList;

                                            if (!detailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                            }
                                            if (hasOfferIdTokens) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferIds) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferTypes) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocIds) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            if (skuList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                                // The loop starts at 1 because the first SKU is the
                                                // main item and only the rest are additional.
                                                for (int index = 1; index < skuList.size(); index++) {
                                                    additionalSkus.add(((SkuDetails) skuList.get(index)).b.optString("productId"));
                                                    additionalSkuTypes.add(((SkuDetails) skuList.get(index)).b.optString("type"));
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }

                                        // A request carrying offer tokens needs client flag n;
                                        // without it the flow stops with result p_2.m and failure
                                        // code 21.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.n) {
                                            logger = billingClient.f;
                                            billingResult = p_2.m;
                                            failureCode = 21;
                                            break launch;
                                        }

                                        boolean hasSkuPackageName;

                                        // The package name is taken from the first SKU if present,
                                        // otherwise from the first product; hasSkuPackageName then
                                        // affects which API version is chosen.
                                        if (firstSku != null && !TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
                                            hasSkuPackageName = true;
                                        } else if (firstProductParams != null && !TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }

                                        // A PROXY_PACKAGE extra on the launching activity's intent
                                        // is forwarded in the bundle; a null intent is only logged
                                        // and the launch continues.
                                        Intent intent = viewActivity.getIntent();

                                        if (intent == null) {
                                            o_2.e("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {

                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");

                                            bundle.putString("proxyPackage", proxyPackage);

                                            try {
                                                // When the proxy package is not installed,
                                                // getPackageInfo throws NameNotFoundException and
                                                // the version is recorded as "package not found".
                                                bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException unused) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        // Billing API version used for the buy intent request
                                        int apiVersion = billingClient.q && !productParams.isEmpty() ? 17
                                                : billingClient.o && hasSkuPackageName ? 15
                                                : billingClient.l ? 9 : 6;
                                        // The version above is picked in order: 17 when flag q is
                                        // set and there are product params, else 15 when flag o is
                                        // set and a package name was found, else 9 with flag l,
                                        // else 6.
                                        buyIntentTask = new u_2(billingClient, apiVersion, productId, productType, flowParams, bundle);
                                    } else {
                                        viewActivity = this.activity;
                                        buyIntentTask = new t_2(billingClient, productId, productType, 1);
                                    }

                                    // The task is submitted with a 5000 ms limit and the result is
                                    // then awaited for the same 5000 ms.
                                    Future future = billingClient.f(buyIntentTask, 5000L, null, handler);
                                    Exception timeoutError;
                                    timeout: {
                                        try {
                                            try {
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                // A non-zero response code means no buy intent: the
                                                // error is logged under code 3 and its result is
                                                // posted, and the method returns without starting
                                                // any activity.
                                                int responseCode = o_2.a(response, "BillingClient");
                                                String debugMessage = o_2.c(response, "BillingClient");
                                                if (responseCode != 0) {
                                                    o_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                    g_2 resultBuilder = g_2.b();
                                                    resultBuilder.b = responseCode;
                                                    resultBuilder.c = debugMessage;
                                                    g_2 errorResult = resultBuilder.a();
                                                    billingClient.f.m(b0_2.G(3, 2, errorResult));
                                                    // Thread.interrupted clears the interrupt flag; when
                                                    // it was set the error result is not posted.
                                                    if (Thread.interrupted()) {
                                                        return;
                                                    }
                                                    handler.post(new androidx.appcompat.widget.j_2(billingClient, errorResult, 16));
                                                    return;
                                                }
                                                // On success the PendingIntent from BUY_INTENT is
                                                // handed to ProxyBillingActivity, and no result is
                                                // posted from this method.
                                                Intent proxyIntent = new Intent(viewActivity, ProxyBillingActivity.class);
                                                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                viewActivity.startActivity(proxyIntent);
                                            } catch (TimeoutException | CancellationException e) {
                                                timeoutError = e;
                                                break timeout;
                                            }
                                        } catch (Exception e) {
                                            o_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                            logger = billingClient.f;
                                            billingResult = p_2.i;
                                            failureCode = 5;
                                            break launch;
                                        }
                                        // Reached only after the proxy activity was started.
                                        return;
                                    }
                                    o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutError);
                                    logger = billingClient.f;
                                    billingResult = p_2.j;
                                    failureCode = 4;
                                }
                                logEvent = b0_2.G(failureCode, 2, billingResult);
                            } else {
                                o_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                logger = billingClient.f;
                                billingResult = p_2.n;
                                logEvent = b0_2.G(20, 2, billingResult);
                            }
                        }
                    }
                    // Every failure path ends here: the event is logged, then the result is posted
                    // unless the thread was interrupted.
                    logger.m(logEvent);
                    if (!Thread.interrupted()) {
                        handler.post(new androidx.appcompat.widget.j_2(billingClient, billingResult, 16));
                    }
                }
                return;
            }
        }
    }
}
