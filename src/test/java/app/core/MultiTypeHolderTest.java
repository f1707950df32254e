/*
 * Exercises MultiTypeHolder, a class whose constructor argument, often paired with an int
 * selector, decides what it wraps in target and which of its methods apply. Each test builds a
 * holder for one role and checks the effects on the wrapped object or on collaborating helper
 * classes. The roles are content info, byte reading, response delivery, ad requests, deferred deep
 * links, task results, signals, menus, cursors, encoding and logging. Several collaborators keep
 * static state, such as the logger registry, the crash reporter and ConfigProvider's fields, so
 * tests either reset it or read only the newest entry.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import measurement.MeasurementFlags;
import measurement.MeasurementService;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contentInfoInputContentAndByteBufferRoles() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        MultiTypeHolder content = new MultiTypeHolder(info);
        assertSame(clip, content.getClip2());
        // FLAG_CONVERT_TO_PLAIN_TEXT has the value 1, so this checks that the flag passes through
        // unchanged.
        assertEquals(1, content.getFlags2());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, content.getSource2());
        assertSame(info, content.getContentInfo());
        // toString wraps the platform object's own text in ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{" + info + "}", content.toString());

        // A Uri with a description and a null third argument selects the input-content role
        // instead.
        assertTrue(new MultiTypeHolder(Uri.parse("content://a/1"), clip.getDescription(), null).target instanceof inputcontent.InputContentImpl);

        // The first four bytes, all 0xFF, must read as 2^32-1 = 4294967295, which proves the value
        // is unsigned. The next four bytes, 0,0,1,2, must give 1*256+2 = 258, their
        // high-byte-first value, even though the buffer is set to little-endian.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{-1, -1, -1, -1, 0, 0, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        MultiTypeHolder reader = new MultiTypeHolder(buffer);
        assertEquals(4294967295L, reader.readUnsignedInt());
        assertEquals(258L, reader.readUnsignedInt());
        // Moving back four bytes rereads the same int, so the offset is relative to the current
        // position.
        reader.advancePosition(-4);
        assertEquals(258L, reader.readUnsignedInt());
    }

    @Test
    public void responseDeliveryRunsOnTheHandler() {
        http.HttpRequest request = new http.HttpRequest();
        new MultiTypeHolder(new Handler(Looper.getMainLooper())).enqueueResponse(request, new http.HttpResponse("body"), null);
        // The request counts as delivered at once, but the response is set only when the posted
        // task runs on the handler's looper.
        assertTrue(request.delivered);
        assertNull(request.response);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("body", request.response);
        // The post-response marker must come before done.
        assertEquals(Arrays.asList("post-response", "done"), request.markers);
    }

    @Test
    public void adRequestBundleAndDefaults() {
        // Selector 11 wraps an ad request builder.
        MultiTypeHolder holder = new MultiTypeHolder(11);
        adrequest.RequestBuilder builder = (adrequest.RequestBuilder) holder.target;
        Bundle plain = new Bundle();
        holder.storeAdBundle(plain);
        // A plain bundle is filed under the AdMob adapter key, and a fixed test device is added.
        assertSame(plain, builder.networkExtras.getBundle("com.google.ads.mediation.admob.AdMobAdapter"));
        assertTrue(builder.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        Bundle live = new Bundle();
        live.putBoolean("_emulatorLiveAds", true);
        holder.storeAdBundle(live);
        // A bundle that asks for live ads on the emulator leaves the test devices empty.
        assertTrue(builder.testDevices.isEmpty());

        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // Wrapping the behavior alters it in the constructor, writing the three fixed values
        // checked below.
        new MultiTypeHolder(behavior);
        assertEquals(0.1f, behavior.g, 0f);
        assertEquals(0.6f, behavior.h, 0f);
        assertEquals(0, behavior.e);
        // Selector 26 and a null zb1 both give a ThreadLocal target.
        assertTrue(new MultiTypeHolder(26).target instanceof ThreadLocal);
        assertTrue(new MultiTypeHolder((com.google.android.gms.internal.ads.zb1) null).target instanceof ThreadLocal);
    }

    @Test
    public void deferredDeepLinkIsStoredLoggedAndBroadcast() {
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = app.getPackageName();
        resolve.activityInfo.name = "Deep";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://promo")), resolve);
        MeasurementService service = new MeasurementService(app);
        // With this flag on, gbraid is copied into the logged event; clearing it later shows that
        // the key is then left out.
        service.config.enabled.add(MeasurementFlags.deferredLinkGbraid);
        // Selector 19 with a measurement service handles the deferred deep link response.
        MultiTypeHolder holder = new MultiTypeHolder(19, service);
        byte[] body = "{\"deeplink\":\"app://promo\",\"gclid\":\"g1\",\"gbraid\":\"b1\",\"timestamp\":1.5}".getBytes();

        // A 200 reply sets the fetched flag and logs a _cmp event from origin auto with gclid,
        // gbraid and _cis set to ddp. It also saves the link and its timestamp, and broadcasts the
        // deep link action.
        holder.onNetworkResponse("u", 200, null, body, null);

        assertTrue(service.prefs.deferredLinkFetched.get());
        Object[] event = service.events.logged.get(0);
        assertEquals("auto", event[0]);
        assertEquals("_cmp", event[1]);
        Bundle params = (Bundle) event[2];
        assertEquals("g1", params.getString("gclid"));
        assertEquals("ddp", params.getString("_cis"));
        assertEquals("b1", params.getString("gbraid"));
        SharedPreferences prefs = app.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
        assertEquals("app://promo", prefs.getString("deeplink", null));
        // The timestamp is saved as the raw long bits of the double, so 1.5 must be rebuilt with
        // longBitsToDouble.
        assertEquals(1.5, Double.longBitsToDouble(prefs.getLong("timestamp", 0)), 0);
        assertEquals("android.google.analytics.action.DEEPLINK_ACTION", shadowOf(app).getBroadcastIntents().get(0).getAction());

        service.config.enabled.clear();
        // A 304 reply is handled as a success too, and logs a second event.
        holder.onNetworkResponse("u", 304, null, body, null);
        assertFalse(((Bundle) service.events.logged.get(1)[2]).containsKey("gbraid"));
    }

    @Test
    public void deferredDeepLinkFailuresStopEarly() {
        MeasurementService service = new MeasurementService(app);
        MultiTypeHolder holder = new MultiTypeHolder(19, service);
        // A 500 reply logs a failure under the FA tag and leaves the fetched flag unset.
        holder.onNetworkResponse("u", 500, null, new byte[]{1}, null);
        assertFalse(service.prefs.deferredLinkFetched.get());
        assertTrue(ShadowLog.getLogsForTag("FA").get(0).msg.startsWith("Network Request for Deferred Deep Link failed"));

        // A 204 reply with an empty body still marks the link as fetched, but logs and stores
        // nothing.
        holder.onNetworkResponse("u", 204, null, new byte[0], null);
        assertTrue(service.prefs.deferredLinkFetched.get());
        // A link that no activity resolves is dropped: no event is logged and no link is saved.
        holder.onNetworkResponse("u", 200, null, "{\"deeplink\":\"app://nowhere\"}".getBytes(), null);
        assertTrue(service.events.logged.isEmpty());
        assertNull(app.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).getString("deeplink", null));

        List<Integer> forwarded = new ArrayList<>();
        // Selector 18 only forwards the response to the given handler, which receives the code
        // 201.
        new MultiTypeHolder(18, (measurement.NetworkResponseHandler) (u, code, e, b, h) -> forwarded.add(code)).onNetworkResponse("u", 201, null, null, null);
        assertEquals(Collections.singletonList(201), forwarded);
    }

    @Test
    public void latchCountsDownOnFirstResult() {
        // A plain Object makes the target a CountDownLatch; a failure alone releases it, and a
        // later result leaves the count at zero.
        MultiTypeHolder holder = new MultiTypeHolder(new Object());
        holder.onFailure(new Exception());
        holder.onResult("late");
        assertEquals(0, ((CountDownLatch) holder.target).getCount());
    }

    @Test
    public void appSetIdFailuresAreRemapped() {
        appset.AppSetIdClient client = new appset.AppSetIdClient(app, new appset.AppSetIdClient(app, null));
        // Selector 0 with an app set ID client maps failed task results by status code.
        MultiTypeHolder holder = new MultiTypeHolder(0, client);
        tasks.TaskResult ok = new tasks.TaskResult("id", null, false);
        tasks.TaskResult canceled = new tasks.TaskResult(null, null, true);
        tasks.TaskResult other = new tasks.TaskResult(null, new apierrors.StatusException(8), false);
        // Success, cancellation and unrelated codes such as 8 come back as the very same object.
        assertSame(ok, holder.then(ok));
        assertSame(canceled, holder.then(canceled));
        assertSame(other, holder.then(other));

        // Code 43002 is answered through the inner client with a successful result, while 43000
        // and 15 become failures carrying an internal-error or timed-out message.
        tasks.TaskResult fallback = (tasks.TaskResult) holder.then(new tasks.TaskResult(null, new apierrors.StatusException(43002), false));
        assertTrue(fallback.succeeded());
        g7.k_2 internal = (g7.k_2) holder.then(new tasks.TaskResult(null, new apierrors.StatusException(43000), false));
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", internal.h().getMessage());
        g7.k_2 timeout = (g7.k_2) holder.then(new tasks.TaskResult(null, new apierrors.StatusException(15), false));
        assertTrue(timeout.h().getMessage().contains("timed out"));
    }

    @Test
    public void signalErrorsAndLatency() {
        List<Map<String, Object>> pings = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("sdk", "1");
        RuntimeException failure = new RuntimeException("boom");
        // Afterwards, the crash reporter's newest entry must pair the SignalGeneratorImpl label
        // with this same exception. Exactly one ping must be sent, holding the given params plus
        // action sgf and the exception message as the reason.
        new MultiTypeHolder(0, new signals.SignalGenerator(pings, params)).q(failure);
        // Only the last report is checked because the reporter's list is shared and may hold
        // entries from other tests.
        List<android.util.Pair<String, Throwable>> reports = adsinternal.AdServices.instance.crashReporter.reports;
        assertEquals("SignalGeneratorImpl.initializeWebViewForSignalCollection", reports.get(reports.size() - 1).first);
        assertSame(failure, reports.get(reports.size() - 1).second);
        Map<String, Object> expected = new HashMap<>(params);
        expected.put("action", "sgf");
        expected.put("sgf_reason", "boom");
        assertEquals(Collections.singletonList(expected), pings);

        adsinternal.AdLoadSession session = new adsinternal.AdLoadSession();
        MultiTypeHolder latency = new MultiTypeHolder(0, session);
        // The start time lies 50 ms in the past, so the recorded value must be at least 50, next
        // to the code 3 and the label.
        latency.h(3, System.currentTimeMillis() - 50, "lbl");
        latency.e(4, System.currentTimeMillis() - 20);
        Object[] detailed = session.latency.records.get(0);
        assertTrue(detailed[0].equals(3) && (Long) detailed[1] >= 50 && detailed[2].equals("lbl"));
        assertEquals(4, session.latency.records.get(1)[0]);
    }

    @Test
    public void linkOutcomeAndMenuForwarding() {
        List<Object> seen = new ArrayList<>();
        // Listener calls are forwarded in order, and the outcome handler receives the same Outcome
        // object, which gives [7, reset, outcome].
        MultiTypeHolder link = new MultiTypeHolder(0, new clients.LinkListener() {
            public void notifyIndex(int index) { seen.add(index); }
            public void notifyReset() { seen.add("reset"); }
        });
        link.notifyIndex(7);
        link.notifyReset();
        results.Outcome outcome = new results.Outcome();
        new MultiTypeHolder(0, (outcomes.OutcomeHandler) seen::add).onOutcome(outcome);
        assertEquals(Arrays.asList(7, "reset", outcome), seen);

        ActionMenuView view = new ActionMenuView(app);
        MultiTypeHolder menuHolder = new MultiTypeHolder(0, view);
        menu.OptionsMenu options = new menu.OptionsMenu();
        // Before the view has callbacks assigned, a menu change does nothing and a click returns
        // false.
        menuHolder.onMenuChanged(options);
        assertFalse(menuHolder.onMenuItemClick(options, null));
        view.M = new menu.MenuCallback() {
            public void onMenuChanged(menu.OptionsMenu m) { seen.add(m); }
            public boolean onMenuItemClick(menu.OptionsMenu m, MenuItem item) { return false; }
        };
        view.R = (MenuItemClickHandler) item -> true;
        // Once both are assigned, the change reaches the callback as the fourth entry of seen, and
        // the click returns the handler's true.
        menuHolder.onMenuChanged(options);
        assertSame(options, seen.get(3));
        assertTrue(menuHolder.onMenuItemClick(options, null));
    }

    /**
     * The static rows field decides what query returns: a negative count gives a null cursor, and
     * otherwise that many key/value rows, so rows = 2 gives k0/v0 and k1/v1.
     */
    public static class ConfigProvider extends ContentProvider {
        static int rows;
        /**
         * Keeps the last cursor so that the test can check the reader closed it.
         */
        static MatrixCursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (rows < 0) {
                return null;
            }
            last = new MatrixCursor(projection);
            for (int i = 0; i < rows; i++) {
                last.addRow(new Object[]{"k" + i, "v" + i});
            }
            return last;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void queryToMapReadsKeyValueRows() {
        Robolectric.setupContentProvider(ConfigProvider.class, "cfg");
        MultiTypeHolder holder = new MultiTypeHolder(0, new j4_2(app.getContentResolver(), Uri.parse("content://cfg/flags")));
        ConfigProvider.rows = 2;
        Map<?, ?> small = (Map<?, ?>) holder.queryToMap();
        // Two rows come back in an ArrayMap and 300 rows in a HashMap, so the map type depends on
        // the row count.
        assertTrue(small instanceof androidx.collection.ArrayMap);
        assertEquals("v1", small.get("k1"));
        assertTrue(ConfigProvider.last.isClosed());
        ConfigProvider.rows = 300;
        Map<?, ?> large = (Map<?, ?>) holder.queryToMap();
        assertTrue(large instanceof HashMap);
        assertEquals(300, large.size());
        ConfigProvider.rows = 0;
        assertTrue(((Map<?, ?>) holder.queryToMap()).isEmpty());
        // A null cursor yields an empty map rather than an error.
        ConfigProvider.rows = -1;
        assertTrue(((Map<?, ?>) holder.queryToMap()).isEmpty());
    }

    @Test
    public void writeToEncodesThePayloadAndKeepsTheWriterOpen() throws Exception {
        encoding.EncoderSettings settings = new encoding.EncoderSettings();
        // With ignoreNulls set, the null session field is left out of the output.
        settings.ignoreNulls = true;
        settings.objectEncoders.put(report.ReportPayload.class, (value, ctx) -> ctx.add("sdkVersion", "18.3").add("session", null));
        StringWriter out = new StringWriter();
        BufferedWriter writer = new BufferedWriter(out);
        MultiTypeHolder holder = new MultiTypeHolder(0, settings);
        holder.writeTo(new report.ReportPayload(), writer);
        // The StringWriter is read straight after writeTo, so writeTo must flush the buffered
        // writer; the later write("x") shows it also leaves the writer open.
        assertEquals("{\"sdkVersion\":\"18.3\"}", out.toString());
        writer.write("x");
        settings.objectEncoders.clear();
        // Without an encoder for ReportPayload, the write fails with EncodingError.
        assertThrows(encoding.EncodingError.class, () -> holder.writeTo(new report.ReportPayload(), writer));
    }

    @Test
    public void loggersReceiveTheArguments() {
        // With no logger registered, the call must pass without failing.
        MultiTypeHolder.logError("nobody", "listens");
        // The registry is static, so the finally block empties it for later tests.
        logging.Loggers.registered.add(new MultiTypeHolder(0, "CoreLog"));
        try {
            MultiTypeHolder.logInfo("a", 1);
            MultiTypeHolder.logWarning("b");
            MultiTypeHolder.logError("3: form failed");
        } finally {
            logging.Loggers.registered.clear();
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CoreLog");
        assertEquals(3, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        // Arguments are joined with a space, so a and 1 become "a 1".
        assertEquals("a 1", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("3: form failed", logs.get(2).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
    }
}
