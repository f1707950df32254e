package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.SkuDetails;
import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import app.billing.BillingManager;
import app.billing.SkuQueryHandler;
import app.databinding.PurchaseBinding;
import app.purchase.listeners.PriceDisplayUpdater;

import b3.g_2;
import b3.j_2;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
    private PurchaseActivity activity;
    private PurchaseBinding binding;

    @Before
    public void start() {
        BillingManager.skuDetailsList = null;
        activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        binding = activity.binding;
    }

    private static g_2 ok() {
        g_2 builder = g_2.b();
        builder.b = 0;
        return builder.a();
    }

    private static SkuDetails sku(String id, String price) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"price_currency_code\":\"USD\"}");
    }

    @Test
    public void pricesStayEmptyWhileTheStoreIsUnreachableAndShowGivenProducts() throws Exception {
        assertFalse(BillingManager.subsClient.a());
        assertEquals("", binding.lifetimePriceText.getText().toString());
        assertEquals("", binding.monthlyPriceText.getText().toString());
        assertEquals("", binding.sixMonthPriceText.getText().toString());
        assertEquals("", binding.yearlyPriceText.getText().toString());

        BillingManager manager = new BillingManager(activity, new PriceDisplayUpdater(activity));
        new SkuQueryHandler(manager).handleSkuDetails(ok(), new ArrayList<>(Arrays.asList(
                sku("monthly_subscription", "$1.99"), sku("three_months_subscription", "$4.99"),
                sku("six_months_subscription", "$8.99"), sku("yearly_subscription", "$14.99"))));
        assertEquals("$1.99 USD", binding.lifetimePriceText.getText().toString());
        assertEquals("$4.99 USD", binding.monthlyPriceText.getText().toString());
        assertEquals("$8.99 USD", binding.sixMonthPriceText.getText().toString());
        assertEquals("$14.99 USD", binding.yearlyPriceText.getText().toString());
    }

    @Test
    public void planCardsSelectTheirPlanAndTick() {
        View[] cards = {binding.monthly, binding.sixMonths, binding.threeMonths, binding.annually};
        ImageView[] ticks = {binding.tickIconMonthly, binding.tickIconSAnnually, binding.tickIconThreeMonthly, binding.tickIconAnnually};
        assertEquals(0, activity.selectedPlan);
        for (int plan = 3; plan >= 0; plan--) {
            cards[plan].performClick();
            assertEquals(plan, activity.selectedPlan);
            for (int i = 0; i < ticks.length; i++) {
                assertEquals(i == plan ? View.VISIBLE : View.INVISIBLE, ticks[i].getVisibility());
            }
        }
    }

    @Test
    public void closeAndContinueOpenHome() {
        for (boolean close : new boolean[] {true, false}) {
            PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
            (close ? screen.binding.close : screen.binding.continueButton).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void buyWithGivenProductEndsUnpaid() throws Exception {
        BillingManager.skuDetailsList = new ArrayList<>(Arrays.asList(new j_2(
                "{\"productId\":\"monthly_subscription\",\"type\":\"subs\",\"subscriptionOfferDetails\":[{\"offerToken\":\"offer-1\"}]}")));
        ShadowLog.clear();
        binding.buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream()
                .anyMatch(l -> l.msg.startsWith("subs purchases updated: Response Code: -1")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("my_prefs", 0).contains("PREMIUM"));
    }
}
