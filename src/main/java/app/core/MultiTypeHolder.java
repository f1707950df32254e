/*
 * Wraps one of many unrelated behaviours behind a single class. Each constructor sets kind and
 * target, and each interface method casts target to the type its behaviour expects, so a method
 * only works on an instance built by the matching constructor. kind picks the branch only in
 * toString and onNetworkResponse; everywhere else the cast alone decides. The static log helpers
 * send a message to the registered instances, which print it with their target as tag. The other
 * methods cover ContentInfo access, app set ID fallback, latch release, deferred deep link
 * handling, ad request extras, big-endian buffer reads, HTTP delivery, cursor-to-map loading and
 * JSON report encoding.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.e11;
import com.google.android.gms.internal.ads.ku0;
import com.google.android.gms.internal.ads.zb1;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.NetworkResponseHandler;
import measurement.NetworkResponseListener;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import adrequest.RequestBuilder;

public final class MultiTypeHolder implements menu.MenuCallback, viewcompat.ContentInfoWrapper, ku0, e11, connection.LinkCallbacks, tasks.TaskListener, delivery.DeliveryCallback, NetworkResponseListener, tasks.TaskCallback, tasks.TaskHandler, tasks.TaskStep {

    // Selects which of the wrapped behaviours this instance provides.
    public int kind;

    /**
     * Holds the wrapped object; its runtime type depends on the constructor, and the instance
     * methods cast it without a type check.
     */
    public Object target;

    /**
     * Chooses by SDK level: API 25 or higher gets InputContentImpl, older releases get
     * InputContentFallback built from the same content URI, description and second URI.
     */
    public MultiTypeHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        kind = 4;
        target = Build.VERSION.SDK_INT >= 25 ? new inputcontent.InputContentImpl(uri, clipDescription, uri2) : new inputcompat.InputContentFallback(uri, clipDescription, uri2, 4);
    }

    /**
     * Wraps the handler in an executor so that the Executor cast in enqueueResponse succeeds.
     */
    public MultiTypeHolder(Handler handler) {
        kind = 10;
        target = new http.HandlerExecutor(handler);

    }

    public MultiTypeHolder(Host host) {
        kind = 9;
    }

    /**
     * Writes fixed values into three fields of the behaviour instead of storing it. Each clamp
     * keeps its value within 0 to 1, so 0.1 and 0.6 pass through unchanged, and getClass() throws
     * a NullPointerException on a null argument.
     */
    public MultiTypeHolder(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 23;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    /**
     * Sets the caller's own buffer to big-endian, so readUnsignedInt reads the most significant
     * byte first.
     */
    public MultiTypeHolder(ByteBuffer byteBuffer) {
        kind = 5;
        target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

    }

    public MultiTypeHolder(state.StateHolder holder) {
        kind = 2;
        target = holder;

    }

    /**
     * Delegates to kind 26, which gives a ThreadLocal target.
     */
    public MultiTypeHolder(zb1 source) {
        this(26);
    }

    /**
     * Any kind other than 26 gets a fresh RequestBuilder with one test device ID preloaded, which
     * storeAdBundle may remove later. Kind 26 gets an empty ThreadLocal.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        if (kind != 26) {
            target = new RequestBuilder();
            ((RequestBuilder) target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
            return;
        }
        target = new ThreadLocal();
    }

    /**
     * getClass() throws on null, so a null ContentInfo is rejected here rather than in the
     * accessors; toString and the getters below rely on target being this ContentInfo.
     */
    public MultiTypeHolder(ContentInfo contentInfo) {
        kind = 3;
        contentInfo.getClass();
        target = contentInfo;

    }

    /**
     * Uses a latch with a count of one that onResult, onFailure or onCanceled releases.
     */
    public MultiTypeHolder(Object object) {
        kind = 21;
        target = new CountDownLatch(1);
    }

    /**
     * Used for behaviours whose target is supplied directly, such as the MeasurementService that
     * kind 19 expects in onNetworkResponse.
     */
    public MultiTypeHolder(int kind, Object object) {
        this.kind = kind;
        target = object;
    }

    public static void logInfo(Object... args) {
        // Passes a copy of the arguments on once for every registered logger.
        for (MultiTypeHolder logger : logging.Loggers.registered) {
            Object[] copyOf = Arrays.copyOf(args, args.length);

            logger.log(android.util.Log.INFO, copyOf);
        }
    }

    public static void logWarning(Object... args) {
        // Passes a copy of the arguments on once for every registered logger.
        for (MultiTypeHolder logger : logging.Loggers.registered) {
            Object[] copyOf = Arrays.copyOf(args, args.length);

            logger.log(android.util.Log.WARN, copyOf);
        }
    }

    public static void logError(Object... args) {
        // Passes a copy of the arguments on once for every registered logger.
        for (MultiTypeHolder logger : logging.Loggers.registered) {
            Object[] copyOf = Arrays.copyOf(args, args.length);

            logger.log(android.util.Log.ERROR, copyOf);
        }
    }

    // A registered logger prints the arguments, joined by spaces, under its target as tag.
    public void log(int priority, Object[] args) {
        // String.valueOf gives the tag "null" when target is null; TextUtils.join turns each
        // argument into text, so args {"a", 3} prints "a 3".
        android.util.Log.println(priority, String.valueOf(target), TextUtils.join(" ", args));
    }

    @Override
    public String toString() {
        // Only kind 3 has a custom form, which wraps the ContentInfo's own text; every other kind
        // uses Object's identity form.
        switch (kind) {
            case 3:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * These four accessors assume the ContentInfo constructor (kind 3) was used.
     */
    @Override
    public ClipData getClip2() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * Returns successful or canceled tasks unchanged. Failures with a StatusException are mapped
     * by code: 43001 to 43003 and 17 retry through the fallback client, while 43000 and 15 are
     * replaced by i4_2.k applied to a new Exception with a fixed message. Any other failure keeps
     * the original task.
     */
    @Override
    public Object then(tasks.PendingTask task) {
        appset.AppSetIdClient client = (appset.AppSetIdClient) target;

        // The cast requires any task that has not succeeded to be a tasks.TaskResult.
        if (task.succeeded() || ((tasks.TaskResult) task).canceled) {
            return task;
        }

        Exception exception = task.getError();

        if (exception instanceof apierrors.StatusException) {
            int statusCode = ((apierrors.StatusException) exception).status.code;
            // For example, status 17 returns the fallback client's fetchId result in place of the
            // failed task.
            if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                return client.fallbackClient.fetchId();
            } else if (statusCode == 43000) {
                return i4_2.k(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            } else if (statusCode == 15) {
                return i4_2.k(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }

    @Override
    public void notifyIndex(int index) {
        ((clients.LinkListener) target).notifyIndex(index);
    }

    @Override
    public void notifyReset() {
        ((clients.LinkListener) target).notifyReset();
    }

    /**
     * Reports the throwable to the crash reporter, sends an "sgf" ping carrying its message as
     * sgf_reason, then logs a warning. If the throwable has no message, the pair holds null.
     */
    @Override
    public void q(Throwable th) {
        adsinternal.AdServices services = adsinternal.AdServices.instance;
        services.crashReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);

        signals.SignalGenerator generator = (signals.SignalGenerator) target;
        common.ListenerAdapter.sendPing(generator.pinger, generator.params, "sgf", new Pair("sgf_reason", th.getMessage()));
        adutil.AdLogger.warn("Failed to initialize webview for loading SDKCore. ", th);
    }

    @Override
    public void zzb(Object object) {
        signals.SignalWebView webView = (signals.SignalWebView) object;

        adutil.AdLogger.debug("Initialized webview successfully for SDKCore.");
    }

    /**
     * onResult, onFailure and onCanceled all count the latch down, so whichever outcome comes
     * first releases waiting threads; later calls change nothing, because the count is already
     * zero.
     */
    @Override
    public final void onResult(Object obj) {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onFailure(Exception exception) {

        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onOutcome(results.Outcome outcome) {
        ((outcomes.OutcomeHandler) target).handle(outcome);
    }

    /**
     * Forwards to the MenuCallback held by the ActionMenuView only when one is set; otherwise the
     * change is ignored.
     */
    @Override
    public void onMenuChanged(menu.OptionsMenu optionsMenu) {
        menu.MenuCallback callback = ((ActionMenuView) target).M;
        if (callback != null) {
            callback.onMenuChanged(optionsMenu);
        }
    }

    /**
     * Returns false when the view holds no handler; otherwise the handler's answer tells whether
     * the click was consumed.
     */
    @Override
    public boolean onMenuItemClick(menu.OptionsMenu optionsMenu, MenuItem item) {
        return ((ActionMenuView) target).R != null && ((MenuItemClickHandler) ((ActionMenuView) target).R).handleMenuItemClick(item);
    }

    /**
     * Kind 19 handles the deferred deep link reply for a MeasurementService target; any other kind
     * passes every argument unchanged to a NetworkResponseHandler target.
     */
    @Override
    public final void onNetworkResponse(String str, final int responseCode, Throwable error, byte[] body, Map map) {
        switch (kind) {
            case 19:
                int success;
                MeasurementService service = (MeasurementService) target;
                final MeasurementLogger logger = service.logger;

                // A request succeeds only with status 200, 204 or 304 and no error: 204 with a
                // null error passes, while 200 with an exception fails.
                if ((responseCode != 200 && responseCode != 204 && responseCode != 304) || error != null) {
                    success = 0;
                } else {
                    success = 1;
                }
                if (success == 0) {
                    MeasurementService.checkActive(logger);

                    logger.warning.logValues(Integer.valueOf(responseCode), error, "Network Request for Deferred Deep Link failed. response, exception");
                    return;
                }

                MeasurementPrefs prefs = service.prefs;
                MeasurementService.checkInitialized(prefs);

                // The fetched flag is set before the body is examined, so an empty or unusable
                // reply still counts as fetched.
                prefs.deferredLinkFetched.set(true);
                if (body == null || body.length == 0) {
                    MeasurementService.checkActive(logger);
                    logger.verbose.log("Deferred Deep Link response empty.");
                    return;
                }

                String response = new String(body);

                try {
                    JSONObject json = new JSONObject(response);

                    // Missing keys default to empty strings and a 0.0 timestamp, so among these
                    // fields only an empty or missing deeplink stops processing.
                    String deepLink = json.optString("deeplink", "");
                    String gclid = json.optString("gclid", "");


                    String gbraid = json.optString("gbraid", "");


                    double timestamp = json.optDouble("timestamp", 0.0D);


                    if (TextUtils.isEmpty(deepLink)) {
                        MeasurementService.checkActive(logger);

                        logger.verbose.log("Deferred Deep Link is empty.");

                        return;
                    }

                    Bundle params = new Bundle();

                    h9_2.a();
                    // Both branches validate the link the same way; the flag only decides whether
                    // gbraid appears in the failure log and in the event parameters.
                    if (service.config.isEnabled((String) null, measurement.MeasurementFlags.deferredLinkGbraid)) {
                        MeasurementUtils utils = service.utils;
                        MeasurementService.checkInitialized(utils);

                        if (!utils.isValidDeepLink(deepLink)) {
                            MeasurementService.checkActive(logger);
                            logger.warning.logDetails("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);

                            return;
                        }

                        params.putString("gbraid", gbraid);
                    } else {
                        MeasurementUtils utils = service.utils;
                        MeasurementService.checkInitialized(utils);

                        if (!utils.isValidDeepLink(deepLink)) {
                            MeasurementService.checkActive(logger);
                            logger.warning.logValues(gclid, deepLink, "Deferred Deep Link validation failed. gclid, deep link");
                            return;
                        }
                    }

                    // The _cmp event is logged before the link is saved, so it is sent even if
                    // saving fails later.
                    params.putString("gclid", gclid);
                    params.putString("_cis", "ddp");
                    service.events.logEvent("auto", "_cmp", params);

                    MeasurementUtils utils = service.utils;
                    MeasurementService.checkInitialized(utils);

                    if (!TextUtils.isEmpty(deepLink)) {

                        boolean committed;
                        try {
                            SharedPreferences.Editor edit = utils.getContext().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                            edit.putString("deeplink", deepLink);

                            // The double is stored as its raw bit pattern in a long, so a reader
                            // must convert it back with Double.longBitsToDouble; 0.0 is stored as
                            // 0.
                            edit.putLong("timestamp", Double.doubleToRawLongBits(timestamp));


                            // commit() writes synchronously and returns whether it succeeded; a
                            // false result or a RuntimeException both leave committed false, and
                            // then no broadcast is sent.
                            committed = edit.commit();
                        } catch (RuntimeException e3) {

                            utils.getLogger().error.logValue(e3, "Failed to persist Deferred Deep Link. exception");
                            committed = false;
                        }

                        if (committed) {
                            // The broadcast carries no extras, so the link is available only from
                            // the preferences written above.
                            Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");

                            utils.getContext().sendBroadcast(intent);
                        }
                    }
                } catch (JSONException e) {
                    // Only malformed JSON ends up here, and the fetched flag stays set.
                    MeasurementService.checkActive(logger);
                    logger.error.logValue(e, "Failed to parse the Deferred Deep Link response. exception");
                }
                return;
            default:
                ((NetworkResponseHandler) target).handleResponse(str, responseCode, error, body, map);
        }
    }

    /**
     * Records the elapsed time as now minus startMillis, so a start 150 ms ago records 150,
     * together with the event code and label; e records the same without a label.
     */
    @Override
    public void h(int event, long startMillis, String label) {
        ((adsinternal.AdLoadSession) target).latency.recordDetailed(event, System.currentTimeMillis() - startMillis, null, null, label);
    }

    @Override
    public void e(int event, long startMillis) {
        ((adsinternal.AdLoadSession) target).latency.record(event, System.currentTimeMillis() - startMillis);
    }

    /**
     * Stores the bundle as network extras keyed by the AdMob adapter class name, replacing any
     * earlier bundle under that key. A true _emulatorLiveAds flag removes the test device ID that
     * the constructor preloaded.
     */
    public void storeAdBundle(Bundle bundle) {
        RequestBuilder builder = (RequestBuilder) target;
        builder.getClass();

        String name = AdMobAdapter.class.getName();
        builder.networkExtras.putBundle(name, bundle);
        if (bundle.getBoolean("_emulatorLiveAds")) {
            builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Moves relative to the current position; ByteBuffer.position throws IllegalArgumentException
     * if the result is negative or past the limit, as with position 8 and offset -10.
     */
    public void advancePosition(int offset) {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        byteBuffer.position(byteBuffer.position() + offset);
    }

    /**
     * Masks the signed int to 32 bits so values with the top bit set stay positive: bytes FF FF FF
     * FF give 4294967295 instead of -1.
     */
    public long readUnsignedInt() {
        return ((ByteBuffer) target).getInt() & 0xffffffffL;
    }

    /**
     * Marks the request delivered and adds its marker on the calling thread, then hands the
     * delivery runnable to the executor held as target.
     */
    public void enqueueResponse(http.HttpRequest request, http.HttpResponse response, androidx.appcompat.widget.j_2 callback) {
        request.markDelivered();
        request.addMarker("post-response");

        ((Executor) target).execute(new runnables.DeliveryRunnable(request, response, callback, 5, 0));
    }

    /**
     * Copies column 0 as key and column 1 as value for each row, and a later duplicate key
     * overwrites an earlier one. A null cursor or zero rows gives an immutable empty map; up to
     * 256 rows use an ArrayMap, and larger results use a HashMap sized to the count.
     */
    public Object queryToMap() {

        Object object;
        j4_2 cache = (j4_2) target;

        Cursor cursor = cache.r.query(cache.s, j4_2.z, null, null, null);


        if (cursor == null) {
            object = Collections.emptyMap();
        } else {
            try {
                int count = cursor.getCount();

                if (count == 0) {
                    return Collections.emptyMap();
                }

                Map arrayMap;

                if (count <= 256) {
                    arrayMap = new androidx.collection.ArrayMap(count);
                } else {
                    arrayMap = new HashMap(count, 1.0F);
                }

                while (cursor.moveToNext()) {

                    arrayMap.put(cursor.getString(0), cursor.getString(1));
                }

                return arrayMap;
            } finally {
                cursor.close();
            }


        }

        return object;
    }

    /**
     * Encodes the payload as JSON using the settings' encoders and null policy, then finishes the
     * context and flushes its writer so all output reaches the BufferedWriter.
     */
    public void writeTo(report.ReportPayload payload, BufferedWriter bufferedWriter) throws IOException {
        encoding.EncoderSettings settings = (encoding.EncoderSettings) target;

        encoding.JsonEncoderContext context = new encoding.JsonEncoderContext(bufferedWriter, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNulls);
        context.encode(payload);
        context.finish();
        context.jsonWriter.flush();
    }
}
