/*
 * Runs unrelated callbacks from one class, with each method picking its behaviour from `kind` and
 * casting `target` to the type that behaviour needs. `execute` does event-store maintenance: it
 * purges old events, runs one store operation, reads dropped-event counts inside a transaction, or
 * reschedules uploads. `apply` either sends a gzipped JSON POST and maps the outcome to an
 * `HttpResponse`, or groups cursor rows by id into a map. The other callbacks accept
 * keyboard-committed content into a view, react to location-settings failures, show a native ad,
 * and act on stored ad-consent state.
 */
package app.util

import android.content.ClipData
import android.content.IntentSender
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.cardview.widget.CardView

import ads.GoogleMobileAdsConsentManager
import apierrors.ApiFailure
import apierrors.ResolvableFailure
import app.compass.ar.ArCompassFragment
import app.core.MultiTypeHolder
import checks.Checks
import contexts.SendTarget
import encoding.EncodingError
import eventstore.EventMetadata
import eventstore.EventStore
import eventstore.ExpiredEventsCleanup
import eventstore.StoreFunction
import eventstore.StoreOperation
import forms.FormFailure
import guard.GuardedSection
import health.HealthMetrics
import inputconnection.CommitContentListener
import inputcontent.ContentInfoAccess
import logs.Logging
import ads.NativeAdPopulator
import privacy.PrivacyRequirement
import readers.DroppedEventsReader
import responses.ServerResponse
import retries.RetryStep
import scheduling.UploadRestorer
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import shared.ContextQuery
import shared.MultiBuilder
import sync.SyncResult
import sync.SyncSource
import taskapi.AsyncResult
import taskapi.FailureListener
import taskapi.ResultContinuation
import timing.TimeSource
import transport.HttpRequest
import transport.HttpResponse
import transport.TransportBackend
import viewcontent.ContentBuilder
import viewcontent.ContentBuilderApi31
import viewcontent.ContentBuilderCompat
import viewcontent.ViewContentCompat

import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity
import com.app.qiblacompass.ui.activities.splash.StartActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.`in`
import com.google.android.gms.internal.measurement.i4_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

/**
 * `execute` and `apply` switch on `kind`, while the other callbacks ignore it and cast `target`
 * directly, so `target` must match the callback that will run or a ClassCastException is thrown.
 */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any) :
    RetryStep,
    FailureListener,
    GuardedSection,
    StoreFunction,
    CommitContentListener,
    ResultContinuation {

    /**
     * Kinds 8, 9 and 10 have their own branches; any other kind falls through to the
     * upload-restore branch.
     */
    override fun execute(): Any? = when (kind) {
        8 -> {
            val store = target as EventStore
            // The cutoff is the current time minus the configured age: now 10,000 and age 4,000
            // give 6,000. The transaction's result is cast to Int, so the cleanup must return one.
            val cutoff = (store.clock as TimeSource).now() - store.config.eventCleanUpAge
            store.transact(ExpiredEventsCleanup(store, cutoff)) as Int
        }

        9 -> {
            val store = (target as WorkInitializer).store as EventStore
            // The transaction's result is discarded, and this branch returns null.
            store.transact(StoreOperation(store, 0))
            null
        }

        10 -> {
            val store = target as EventStore
            val builder = MultiBuilder(7)
            val map = HashMap<Any?, Any?>()
            // `setTransactionSuccessful` is reached only if the read finishes without throwing,
            // and the `finally` block always ends the transaction, so a failed read rolls back and
            // its exception propagates.
            val database = store.openDatabase()
            database.beginTransaction()
            val metrics = try {
                val result = EventStore.withCursor(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    ),
                    DroppedEventsReader(store, map, builder, 4)
                ) as HealthMetrics
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
            metrics
        }

        else -> {
            // Each `SendTarget` from the `ContextQuery(6)` transaction is passed to the scheduler
            // with the arguments 1 and false; this branch returns null.
            val restorer = target as UploadRestorer
            val store = restorer.eventStore as EventStore
            @Suppress("UNCHECKED_CAST")
            for (context in store.transact(ContextQuery(6)) as Iterable<SendTarget>) {
                (restorer.scheduler as WorkScheduler).schedule(context, 1, false)
            }
            null
        }
    }

    /**
     * Kind 7 performs an HTTP upload; every other kind treats `param` as a Cursor and fills the
     * target map.
     */
    override fun apply(param: Any?): Any? {
        return when (kind) {
            7 -> {
                val backend = target as TransportBackend
                val request = param as HttpRequest
                val url = request.url
                val requestTag = Logging.tag("CctTransportBackend")
                if (Log.isLoggable(requestTag, Log.INFO)) {
                    Log.i(requestTag, String.format("Making request to: %s", url))
                }
                // Automatic redirects are off, so 301, 302 and 307 reach the branch below rather
                // than being followed here.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested `use` blocks close the gzip stream before the connection's output
                    // stream, so the gzip trailer is written.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: EncodingError) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                }
                // Reading the response code completes the request; any later header reads use the
                // response just received.
                val responsecode = connection.responseCode
                val statusTag = Logging.tag("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responsecode))
                }
                Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                Logging.debug(
                    connection.getHeaderField("Content-Encoding"),
                    "CctTransportBackend",
                    "Content-Encoding: %s"
                )
                // A non-redirect code other than 200 returns at once, with no URL and a
                // next-request delay of 0.
                if (responsecode != 302 && responsecode != 301 && responsecode != 307) {
                    if (responsecode != 200) {
                        return HttpResponse(responsecode, null, 0L)
                    }
                    // The body is decompressed only when the response's Content-Encoding is
                    // exactly "gzip", and the parsed `nextRequestMillis` becomes the response's
                    // third value.
                    return connection.inputStream.use { inputstream ->
                        val stream: InputStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(inputstream)
                            } else {
                                inputstream
                            }
                        stream.use {
                            val reader = BufferedReader(InputStreamReader(it))
                            HttpResponse(responsecode, null, ServerResponse.parse(reader).nextRequestMillis)
                        }
                    }
                }
                // For 301, 302 or 307, the Location header becomes the response URL and the delay
                // is 0.
                val redirecturl = connection.getHeaderField("Location")
                HttpResponse(responsecode, URL(redirecturl), 0L)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as MutableMap<Long, MutableSet<EventMetadata>>
                // Rows are grouped by the id in column 0, and the first sighting of an id creates
                // its set. For example, rows (5,a,b), (5,c,d) and (7,e,f) leave id 5 with two
                // entries and id 7 with one. The map is changed in place and null is returned.
                val cursor = param as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    /**
     * `param` is only type-checked as a SyncResult; the returned result comes from the source
     * alone.
     */
    override fun then(param: Any?): AsyncResult {
        val source = target as SyncSource
        param as SyncResult
        return i4_2.l(source)
    }

    /**
     * Returns true only when the view takes all of the content, and false when the permission
     * request throws.
     */
    override fun onCommitContent(inputContentInfo: MultiTypeHolder, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and above, with bit 1 of `flags` set, permission is requested before the
        // content is read, and the unwrapped info is carried in the extras under the androidx key.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.target as ContentInfoAccess).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (inputContentInfo.target as ContentInfoAccess).unwrap() as Parcelable
            // The extras are copied, so the caller's bundle is left unchanged.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        // The clip combines the content's description with its content URI, and the link URI and
        // extras are attached to the builder below.
        val data = ClipData(
            (inputContentInfo.target as ContentInfoAccess).description(),
            ClipData.Item((inputContentInfo.target as ContentInfoAccess).contentUri())
        )
        // API 31 and above use `ContentBuilderApi31`, and older releases use the compat builder;
        // both get the source value 2.
        val builder: ContentBuilder = if (sdkInt >= 31) {
            ContentBuilderApi31(data, 2)
        } else {
            ContentBuilderCompat(data, 2)
        }
        builder.setLinkUri((inputContentInfo.target as ContentInfoAccess).linkUri())
        builder.setExtras(extras)
        // A null remainder means the view consumed the content.
        return ViewContentCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * `exception` must be an ApiFailure, or the cast throws before any status is checked.
     */
    override fun onFailure(exception: Exception) {
        val compassfragment = target as ArCompassFragment
        val statusCode: Int = (exception as ApiFailure).status.statusCode
        // Status 6 tries to start the resolution. Status 8502 shows a toast and clears
        // locationEnabled. Every other status is ignored.
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Toast.makeText(
                    compassfragment.requireActivity(),
                    compassfragment.getString(R.string.location_inadequate),
                    Toast.LENGTH_LONG
                ).show()
                compassfragment.locationEnabled = false
            }
        } else {
            // The resolution is started with request code 101, so its outcome arrives in the
            // activity's result callback under that code. If there is no resolution, nothing
            // happens.
            try {
                val rae = exception as ResolvableFailure
                val activity = compassfragment.requireActivity()
                val resolution = rae.status.resolution
                if (resolution != null) {
                    Checks.checkNotNull(resolution)
                    activity.startIntentSenderForResult(resolution.intentSender, 101, null, 0, 0, 0)
                }
            } catch (sendEx: IntentSender.SendIntentException) {
                Log.d("a", "abc")
            }
        }
    }

    /**
     * The ad card is made visible and its children are cleared before the new view is added, so
     * only the latest ad stays on screen.
     */
    fun onNativeAdLoaded(nativeAd: `in`) {
        val arMapActivity = target as ArMapActivity
        val adFrame: CardView = arMapActivity.findViewById<CardView>(R.id.cardViewNative)
        adFrame.visibility = View.VISIBLE
        val adViewnative: NativeAdView =
            arMapActivity.layoutInflater.inflate(
                R.layout.admob_banner_native,
                null
            ) as NativeAdView
        NativeAdPopulator.populateNativeAdView(
            nativeAd,
            adViewnative
        )
        adFrame.removeAllViews()
        adFrame.addView(adViewnative)
    }


    /**
     * A form error is logged, but the consent checks still run. While consent information is not
     * initialized, consent status reads as 0 and the privacy requirement as UNKNOWN.
     */
    fun onConsentInfoUpdated(formError: FormFailure?) {
        val startActivity = target as StartActivity
        if (formError != null) {
            MultiTypeHolder.logError("${formError.code}: ${formError.message}")
        }
        val consentInformation = startActivity.googleMobileAdsConsentManager.consentInformation
        // The initialized flag is read under the consent object's lock, and the stored preferences
        // are read only after it reports true.
        val consentReady = synchronized(consentInformation.lock) { consentInformation.initialized }
        val consentStatus = if (!consentReady) {
            0
        } else {
            consentInformation.store.preferences.getInt("consent_status", 0)
        }
        // Ads are started only for stored consent statuses 1 or 3; any other value, including the
        // default 0, skips them.
        if (consentStatus == 1 || consentStatus == 3) {
            startActivity.initializeAds()
        }
        val privacyInformation = startActivity.googleMobileAdsConsentManager.consentInformation
        val privacyReady = synchronized(privacyInformation.lock) { privacyInformation.initialized }
        val requirement = if (!privacyReady) {
            PrivacyRequirement.UNKNOWN
        } else {
            // The stored string is turned into the enum with `valueOf`, so it must exactly name a
            // PrivacyRequirement constant.
            PrivacyRequirement.valueOf(
                privacyInformation.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")!!
            )
        }
        // When privacy options are REQUIRED, the options menu is invalidated so the activity
        // rebuilds it.
        if (requirement == PrivacyRequirement.REQUIRED) {
            startActivity.invalidateOptionsMenu()
        }
    }
}
