/*
 * Robolectric tests that pin AppHelper's observable behaviour: prayer-time string arithmetic,
 * members that hand back their argument, ProfileInstaller log messages, lifecycle dispatch,
 * omidBridge scripts run on a WebView, assorted ad, network and JSON helpers, and the tasbih
 * counter preferences. Each test builds its own inputs. Log checks read Robolectric's ShadowLog
 * through lastLog, and WebView checks read the shadow's last evaluated script or loaded URL. The
 * static save methods are only used after getInstance has been given the application context.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ReportFragment;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.ads.g3;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.r_2;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * Wraps the varargs in a mutable ArrayList for the time helpers.
     */
    private static ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    /**
     * Gives the newest message logged under the tag, or null when nothing was logged there;
     * Robolectric clears ShadowLog between tests, so only this test's entries count.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void prayerTimeStrings() {
        // Minutes are not zero-padded in the result: 10:50 plus 15 carries into the hour and
        // leaves 5 minutes, giving "11:5".
        assertEquals("11:5", AppHelper.offsetTime(15, "10:50"));
        assertEquals(list("AM", "PM"), AppHelper.toAmPmList(list("05:10", "12:30")));
        assertEquals("05", AppHelper.padTwoDigits("5"));
        ArrayList<String> slots = list("05:10", "12:15", "15:40", "18:20", "19:45");
        // The result is "hours:minutes:index" of the next slot: from 10:40 the next slot is 12:15
        // at index 1, 1 hour 35 minutes away.
        assertEquals("1:35:1", AppHelper.findNextTimeSlot(slots, 10, 40));
    }

    @Test
    public void offsetTimeCarriesAndBorrowsWithoutWrapping() {
        // Hours are not reduced modulo 24, so 23:50 plus 20 minutes gives "24:10".
        assertEquals("24:10", AppHelper.offsetTime(20, "23:50"));
        // Negative offsets borrow an hour: 10:00 minus 5 gives 9:55, and minus 60 gives "9:0" with
        // unpadded minutes.
        assertEquals("9:55", AppHelper.offsetTime(-5, "10:00"));
        assertEquals("9:0", AppHelper.offsetTime(-60, "10:00"));
        assertEquals("8:30", AppHelper.offsetTime(-120, "10:30"));
    }

    @Test
    public void amPmListStopsAtFirstMalformedEntryAndPadKeepsLongInput() {
        // Conversion stops at "x:1" and drops everything after it, so the valid "18:00" is never
        // converted; a null list yields an empty list.
        assertEquals(list("AM", "PM"), AppHelper.toAmPmList(list("05:10", "12:30", "x:1", "18:00")));
        assertEquals(Collections.emptyList(), AppHelper.toAmPmList(null));
        // Two-character input is returned as it is; the argument is parsed as a number, so
        // non-digits throw NumberFormatException.
        assertEquals("12", AppHelper.padTwoDigits("12"));
        assertEquals("05", AppHelper.padTwoDigits("05"));
        try {
            AppHelper.padTwoDigits("ab");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void nextTimeSlotBorrowsSkipsAndWrapsToTomorrow() {
        ArrayList<String> slots = list("05:10", "12:15", "15:40", "18:20", "19:45");
        // 15:40 minus 12:20 gives 3:20 to slot 2; at 18:50 the minutes 45 minus 50 go negative and
        // borrow an hour, giving 0:55 to slot 4.
        assertEquals("3:20:2", AppHelper.findNextTimeSlot(slots, 12, 20));
        assertEquals("0:5:1", AppHelper.findNextTimeSlot(slots, 12, 10));
        assertEquals("0:55:4", AppHelper.findNextTimeSlot(slots, 18, 50));
        // Past the last slot the count wraps to tomorrow's first slot: 19:50 to midnight is 4:10,
        // plus 5:10 gives 9:20 at index 0; 22:30 likewise gives 1:30 plus 5:10.
        assertEquals("9:20:0", AppHelper.findNextTimeSlot(slots, 19, 50));
        assertEquals("6:40:0", AppHelper.findNextTimeSlot(slots, 22, 30));
        // Before the day's first slot there is no wrap: 0:05 to 05:10 is 5:05.
        assertEquals("5:5:0", AppHelper.findNextTimeSlot(slots, 0, 5));
        // With two slots, 18:30 lies past both, so 5:30 to midnight plus 5:10 gives 10:40 at index
        // 0.
        assertEquals("10:40:0", AppHelper.findNextTimeSlot(list("05:10", "18:05"), 18, 30));
    }

    @Test
    public void textDirectionAndEmojiPassThroughs() {
        AppHelper helper = new AppHelper();
        // a returns 1 for Latin letters, 0 for Arabic letters and 2 for digits, and " a" still
        // yields 1, so the leading space does not decide the result.
        assertEquals(1, helper.a("abc", 3));
        assertEquals(0, helper.a("\u0627\u0628", 2));
        assertEquals(2, helper.a("123", 3));
        assertEquals(1, helper.a(" a", 2));
        // c, filterInputs and wrapKeyListener hand back their argument unchanged; assertSame
        // proves the very same array comes back.
        assertEquals(7, helper.c(7));
        InputFilter[] filters = new InputFilter[0];
        assertSame(filters, helper.filterInputs(filters));
        assertNull(helper.wrapKeyListener(null));
    }

    @Test
    public void profileInstallerLogging() {
        AppHelper helper = new AppHelper();
        // j maps a result code to its constant name and logs it under ProfileInstaller; codes 1
        // and 11 are checked here, 7, 10 and an unknown 42 below.
        helper.j(1, null);
        assertEquals("RESULT_INSTALL_SUCCESS", lastLog("ProfileInstaller"));
        helper.j(11, null);
        assertEquals("RESULT_DELETE_SKIP_FILE_SUCCESS", lastLog("ProfileInstaller"));
        // i takes no argument and logs the compressed-profile diagnostic name.
        helper.i();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", lastLog("ProfileInstaller"));
    }

    @Test
    public void profileInstallerErrorsGoToErrorLogWithTheirThrowable() {
        AppHelper helper = new AppHelper();
        Exception error = new Exception("io");
        // Code 7 is logged at error level with the passed exception attached as the entry's
        // throwable.
        helper.j(7, error);
        // Index 0 is this test's first ProfileInstaller entry because the log starts empty for
        // each test.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("RESULT_IO_EXCEPTION", item.msg);
        assertSame(error, item.throwable);
        helper.j(10, null);
        assertEquals("RESULT_INSTALL_SKIP_FILE_SUCCESS", lastLog("ProfileInstaller"));
        // An unrecognised code still logs, with an empty message.
        helper.j(42, null);
        assertEquals("", lastLog("ProfileInstaller"));
    }

    @Test
    public void lifecycleHelpers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // Called twice; the assertion only needs a ReportFragment to be found under the dispatcher
        // tag in the framework fragment manager.
        AppHelper.initLifecycleDispatcher(activity);
        AppHelper.initLifecycleDispatcher(activity);
        String tag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
        assertTrue(activity.getFragmentManager().findFragmentByTag(tag) instanceof ReportFragment);
        // Dispatching ON_START on a FragmentActivity moves its lifecycle to STARTED.
        AppHelper.dispatchLifecycleEvent(activity, Lifecycle.Event.ON_START);
        assertEquals(Lifecycle.State.STARTED, activity.getLifecycle().getCurrentState());
        Activity plain = Robolectric.buildActivity(Activity.class).create().get();
        // A plain Activity is not a FragmentActivity; the call must simply return without
        // throwing.
        AppHelper.dispatchLifecycleEvent(plain, Lifecycle.Event.ON_START);
    }

    @Test
    public void omidBridgeCallBuildsScriptAndEvaluatesIt() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        // "a" is quoted, 3 is written bare, null becomes an empty string and the JSON text goes in
        // unquoted, all inside a check that window.omidBridge exists.
        new AppHelper().callOmidBridge(view, "f", "a", 3, null, "{\"k\":1}");
        assertEquals("if(window.omidBridge!==undefined){omidBridge.f(\"a\",3,\"\",{\"k\":1})}",
                shadowOf(view).getLastEvaluatedJavascript());
        // A null view must be tolerated without an exception.
        new AppHelper().callOmidBridge(null, "f");
    }

    @Test
    public void omidBridgeCallFromAnotherThreadIsPostedToTheViewLooper() throws Exception {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // A real WebView answers its UI thread's handler; Robolectric's provider answers null.
        WebView view = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public Handler getHandler() {
                return uiHandler;
            }
        };
        // The call runs on a worker thread, so it must post its script to the view's handler
        // instead of evaluating it directly.
        Thread t = new Thread(() -> new AppHelper().callOmidBridge(view, "g"));
        t.start();
        t.join();
        // Nothing has run yet because the posted task waits in the main looper's queue.
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        // Draining the main looper runs the posted evaluation; with no arguments the call renders
        // as omidBridge.g().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("if(window.omidBridge!==undefined){omidBridge.g()}",
                shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void evaluateJsSkipsEmptyAndFallsBackToJavascriptUrl() {
        Context ctx = RuntimeEnvironment.getApplication();
        WebView view = new WebView(ctx);
        // An empty script is skipped entirely, and a null view is ignored.
        AppHelper.evaluateJs(view, "");
        assertNull(shadowOf(view).getLastEvaluatedJavascript());
        AppHelper.evaluateJs(null, "x()");
        WebView refusing = new WebView(ctx) {
            @Override
            public void evaluateJavascript(String script, android.webkit.ValueCallback<String> cb) {
                throw new IllegalStateException();
            }
        };
        // When evaluateJavascript throws IllegalStateException the script is loaded as a URL
        // instead, with a space after "javascript:".
        AppHelper.evaluateJs(refusing, "x()");
        assertEquals("javascript: x()", shadowOf(refusing).getLastLoadedUrl());
    }

    @Test
    public void otherHelpers() throws Exception {
        // The trigger name joins a fixed prefix, the table and the operation with underscores and
        // wraps the whole in backquotes.
        assertEquals("`room_table_modification_trigger_t_INSERT`", AppHelper.triggerName("t", "INSERT"));

        // The path's bounds equal the rectangle spanned by (1,2) and (5,8), so the path runs
        // between those two points.
        Path path = AppHelper.createLinePath(1f, 2f, 5f, 8f);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(1f, 2f, 5f, 8f), bounds);

        // Port 0 lets the system pick a free port, read back through getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> method = new AtomicReference<>();
        server.createContext("/anim.json", ex -> {
            method.set(ex.getRequestMethod());
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // The returned w2.a_2 exposes the connection as field a; the handler records the
            // request method to prove a GET was sent.
            w2.a_2 result = AppHelper.openGetConnection(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/anim.json");
            assertEquals(200, result.a.getResponseCode());
            assertEquals("GET", method.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }

        AppHelper helper = new AppHelper();
        // 2.4 times 1.5 is 3.6, which comes back as 4; from "[2.4, 7]" only the first number is
        // used.
        assertEquals(4, helper.f(new y2.b_2(new StringReader("2.4")), 1.5f));
        assertEquals(4, helper.f(new y2.b_2(new StringReader("[2.4, 7]")), 1.5f));

        AtomicReference<z6.c_2> error = new AtomicReference<>();
        // zza reports to the callback a z6.c_2 whose a field is 11.
        helper.zza((com.google.android.gms.internal.ads.d20) error::set);
        assertEquals(11, error.get().a);

        JSONObject signals = new JSONObject().put("k", 1);
        // zza_7 returns the same JSONObject and logs it under Ads pretty-printed with a two-space
        // indent.
        assertSame(signals, helper.zza_7(signals));
        assertEquals("{\n  \"k\": 1\n}", lastLog("Ads"));

        // For this URI and a null second argument, e returns a g3 first and an h2_2 second.
        r_2[] extractors = helper.e(Uri.parse("https://127.0.0.1/v.mp4"), null);
        assertTrue(extractors[0] instanceof g3);
        assertTrue(extractors[1] instanceof h2_2);
        // apply returns whatever the k2_2 supplies; then passes null straight through.
        assertEquals("price", helper.apply((com.google.android.gms.internal.play_billing.k2_2) () -> "price"));
        assertNull(helper.then(null));
    }

    @Test
    public void otherHelperErrorPaths() {
        try {
            // zza_5 throws IllegalStateException.
            new AppHelper().zza_5();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // A string token where a number is expected is refused with IllegalArgumentException
            // or y2.a_2.
            new AppHelper().f(new y2.b_2(new StringReader("\"x\"")), 1f);
            fail();
        } catch (IllegalArgumentException | y2.a_2 expected) {
        }
    }

    @Test
    public void tasbihCountsAreSavedInCounterPrefs() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppHelper.getInstance(ctx);
        AppHelper.saveFlag(true);
        AppHelper.saveSpeakCount(2);
        AppHelper.saveTotal(40);
        SharedPreferences prefs = ctx.getSharedPreferences("Counter", Context.MODE_PRIVATE);
        // The flag lands under key "33", the speak count under "speak" and the total under "total"
        // in the "Counter" file.
        assertTrue(prefs.getBoolean("33", false));
        assertEquals(2, prefs.getInt("speak", 0));
        assertEquals(40, prefs.getInt("total", 0));
        // Saving false overwrites the earlier true; reading with a default of true proves the
        // stored value is used.
        AppHelper.saveFlag(false);
        assertFalse(prefs.getBoolean("33", true));
    }
}
