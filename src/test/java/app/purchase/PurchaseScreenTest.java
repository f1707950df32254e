/*
 * Exercises PurchaseActivity under Robolectric. It covers the price labels before and after SKU
 * details reach SkuQueryHandler, the plan cards and their ticks, the close and continue buttons,
 * and buying from StartActivity through ProxyBillingActivity. The @Before method builds one screen
 * and idles the main looper so anything posted during setup has run before binding is read. The
 * buy case checks the store intent for each plan, checks that the billing proxy ends cancelled,
 * and checks that premium state is stored as not purchased.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.app.qiblacompass.ui.activities.home.HomeActivity;
import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;
import com.app.qiblacompass.ui.activities.splash.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import app.billing.BillingManager;
import app.billing.SkuQueryHandler;
import app.databinding.PurchaseBinding;
import app.purchase.listeners.PriceDisplayUpdater;

import b3.g_2;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreenTest {
    private PurchaseActivity activity;
    private PurchaseBinding binding;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        binding = activity.binding;
    }

    private static g_2 ok() {
        g_2 builder = g_2.b();
        // The builder's field b is set to 0 before a() builds the value passed to handleSkuDetails
        // with the product list.
        builder.b = 0;
        return builder.a();
    }

    private static SkuDetails sku(String id, String price) throws Exception {
        // Minimal JSON that the SkuDetails constructor parses. The screen shows the price followed
        // by the currency code, for example "$1.99 USD".
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"" + price + "\",\"price_currency_code\":\"USD\"}");
    }

    @Test
    public void pricesStayBlankFromTheConnectedStandInAndShowGivenProducts() throws Exception {
        // The static subsClient must return true from a(), yet every price label is still blank at
        // this point.
        assertTrue(BillingManager.subsClient.a());
        for (TextView price : new TextView[] {binding.lifetimePriceText, binding.monthlyPriceText, binding.sixMonthPriceText, binding.yearlyPriceText}) {
            assertTrue(price.getText().toString().isBlank());
        }

        BillingManager manager = new BillingManager(activity, new PriceDisplayUpdater(activity));
        // Labels are filled by product ID, not by label name. monthly_subscription fills
        // lifetimePriceText, three_months fills monthlyPriceText, six_months fills
        // sixMonthPriceText and yearly fills yearlyPriceText.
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
        // The card index equals the plan number: monthly 0, sixMonths 1, threeMonths 2, annually
        // 3. The ticks follow the same order, with tickIconSAnnually belonging to the six-month
        // card.
        View[] cards = {binding.monthly, binding.sixMonths, binding.threeMonths, binding.annually};
        ImageView[] ticks = {binding.tickIconMonthly, binding.tickIconSAnnually, binding.tickIconThreeMonthly, binding.tickIconAnnually};
        assertEquals(0, activity.selectedPlan);
        // Counting down from 3 means every click moves away from the previous plan. Plan 0, the
        // initial value, is reached last, so its click is tested as well.
        for (int plan = 3; plan >= 0; plan--) {
            cards[plan].performClick();
            assertEquals(plan, activity.selectedPlan);
            for (int i = 0; i < ticks.length; i++) {
                // Unselected ticks are INVISIBLE, not GONE.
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
    public void buyFromTheLauncherSendsEachPlanToTheStoreAndEndsNotPurchased() {
        // Fine location and an enabled GPS provider are set up before StartActivity is built. The
        // purchase screen is then built from the intent its start button starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.start_button).performClick();
        PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View[] cards = {screen.binding.monthly, screen.binding.sixMonths, screen.binding.threeMonths, screen.binding.annually};
        // Product IDs in card order; six months is index 1 and three months is index 2.
        String[] ids = {"monthly_subscription", "six_months_subscription", "three_months_subscription", "yearly_subscription"};
        for (int plan = 0; plan < cards.length; plan++) {
            cards[plan].performClick();
            // The log is cleared so each plan's check sees only its own messages.
            ShadowLog.clear();
            screen.binding.buy.performClick();
            // Buy starts the billing proxy activity. Its BUY_INTENT PendingIntent wraps the store
            // intent, whose extras carry the product ID and an offer token list of the form
            // productId:offer.
            Intent proxy = shadowOf(screen).getNextStartedActivity();
            Intent store = shadowOf((PendingIntent) proxy.getParcelableExtra("BUY_INTENT")).getSavedIntent();
            assertEquals(ids[plan], store.getStringExtra("productId"));
            assertEquals(Arrays.asList(ids[plan] + ":offer"), store.getStringArrayListExtra("SKU_OFFER_ID_TOKEN_LIST"));
            // Running the proxy finishes it with RESULT_CANCELED. BillingManager then logs
            // response code 1 with "not purchased" for that plan.
            ProxyBillingActivity billing = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
            assertTrue(billing.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).getResultCode());
            assertTrue(ShadowLog.getLogsForTag("BillingManager").stream()
                    .anyMatch(l -> l.msg.startsWith("subs purchases updated: Response Code: 1, Debug Message: not purchased")));
        }
        SharedPreferences prefs = screen.getSharedPreferences("my_prefs", 0);
        // After four declined purchases, my_prefs holds an empty PREMIUM string and a false CHECK
        // flag.
        assertEquals("", prefs.getString("PREMIUM", null));
        assertFalse(prefs.getBoolean("CHECK", true));
    }
}
