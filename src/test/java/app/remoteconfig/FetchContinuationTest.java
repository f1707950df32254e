/*
 * Covers several branches of FetchContinuation, whose first constructor int selects what it does.
 * With 0 it stores purchase state, with 5 it runs a fetch, with 6 it records a fetch's outcome,
 * and with 7 it handles an HTTP connection. With 3 and 4 it works on an event database. The fetch
 * cases share the frc_metadata preferences through the handler built in setUp, whose executor runs
 * tasks inline, so their effects are visible as soon as then returns. The connection cases serve
 * each response from a local HttpServer on a free port.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.i4_2;
import com.sun.net.httpserver.HttpServer;

import g7.v_2;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchContinuationTest {
    /**
     * Runs every task on the calling thread.
     */
    private final Executor direct = Runnable::run;
    private Context context;
    private SharedPreferences meta;
    private r9.h_2 handler;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        meta = context.getSharedPreferences("frc_metadata", 0);
        handler = new r9.h_2(new l9.c_2(), direct, new r9.k_2(meta));
    }

    private v_2 fetch() {
        // Mode 5 with no extra headers, given i4_2.l(null) as its input.
        return (v_2) new FetchContinuation(5, handler, new HashMap<>()).then(i4_2.l(null));
    }

    @Test
    public void storePurchaseStateKeepsFirstProductOrClears() throws Exception {
        kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
        // Mode 0 takes a Kotlin BooleanRef and a context. The ref's element mirrors whether a
        // product was stored.
        FetchContinuation fc = new FetchContinuation(0, ref, context);
        SharedPreferences prefs = context.getSharedPreferences("my_prefs", 0);
        fc.storePurchaseState(b3.g_2.b().a(), Collections.singletonList(
                new Purchase("{\"productIds\":[\"monthly\",\"yearly\"],\"productId\":\"old\"}")));
        assertEquals("monthly", prefs.getString("PREMIUM", null));
        assertTrue(prefs.getBoolean("CHECK", false));
        assertTrue(ref.element);
        fc.storePurchaseState(b3.g_2.b().a(), Collections.singletonList(new Purchase("{\"productId\":\"lifetime\"}")));
        assertEquals("lifetime", prefs.getString("PREMIUM", null));
        // An empty list clears PREMIUM to "", sets CHECK to false and sets the ref back to false.
        fc.storePurchaseState(b3.g_2.b().a(), Collections.emptyList());
        assertEquals("", prefs.getString("PREMIUM", null));
        assertFalse(prefs.getBoolean("CHECK", true));
        assertFalse(ref.element);
        try {
            // Kotlin's non-null parameter check rejects null here, throwing a NullPointerException
            // with exactly this message.
            fc.storePurchaseState(null, Collections.emptyList());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method app.remoteconfig.FetchContinuation.storePurchaseState, parameter <anonymous parameter 0>", e.getMessage());
        }
    }

    @Test
    public void fetchIsCachedThrottledOrRecordsItsFailure() {
        // A last fetch time one hour ahead of now yields a result with status 2.
        meta.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis() + 3_600_000).apply();
        assertEquals(2, ((r9.g_2) fetch().i()).status);

        // The remaining backoff is printed as mm:ss. 90,500 ms, slightly less by the time fetch
        // runs, truncates to 90 s, shown as 01:30, and last_fetch_status becomes 2.
        meta.edit().putLong("last_fetch_time_in_millis", -1).putLong("backoff_end_time_in_millis", System.currentTimeMillis() + 90_500).apply();
        v_2 throttled = fetch();
        assertEquals("Fetch is throttled. Please wait before calling fetch again: 01:30", throttled.h().getMessage());
        assertEquals(2, meta.getInt("last_fetch_status", 0));

        // Not throttled: the fetch runs and, with no backend host, fails (status 1).
        meta.edit().putLong("backoff_end_time_in_millis", -1).apply();
        // k() is false for this fetch, and status 1 is recorded.
        assertFalse(fetch().k());
        assertEquals(1, meta.getInt("last_fetch_status", 0));
    }

    @Test
    public void fetchStatusRecordsSuccessAndErrors() {
        // Mode 6 records the outcome of its input, using Date 12345 as the fetch time.
        FetchContinuation status = new FetchContinuation(6, handler, new Date(12345));
        v_2 ok = i4_2.l("done");
        // A successful input is returned unchanged, and status -1 is stored with the given time.
        assertEquals(ok, status.then(ok));
        assertEquals(-1, meta.getInt("last_fetch_status", 0));
        assertEquals(12345, meta.getLong("last_fetch_time_in_millis", 0));
        // A q9.d_2 failure records status 2; any other exception records 1.
        status.then(i4_2.k(new q9.d_2("throttled")));
        assertEquals(2, meta.getInt("last_fetch_status", 0));
        status.then(i4_2.k(new Exception("x")));
        assertEquals(1, meta.getInt("last_fetch_status", 0));
    }

    private r9.m_2 stream(int code, String body) throws Exception {
        // Port 0 lets the system pick a free port, and the second argument 0 uses the default
        // backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // A length of -1 tells the JDK server there is no response body, which the 503 case
            // relies on.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            r9.m_2 client = new r9.m_2(new r9.k_2(meta));
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/").openConnection();
            // Mode 7 with the client and the connection. For every status code served, the result
            // must report k() as true.
            v_2 result = (v_2) new FetchContinuation(7, client, i4_2.l(conn)).then(null);
            assertTrue(result.k());
            return client;
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void realtimeConnectionReadsRetriesOrFails() throws Exception {
        // With status 200 the JSON body reaches autoFetch.received, the field c ends at 7, and the
        // client reconnects once, leaving b false.
        r9.m_2 ok = stream(200, "{\"latestTemplateVersionNumber\":3}");
        assertEquals("{\"latestTemplateVersionNumber\":3}", ok.autoFetch.received.toString());
        assertEquals(7, ok.c);
        assertEquals(1, ok.reconnects);
        assertFalse(ok.b);

        // A 503 counts one failed stream in num_failed_realtime_streams and sets a backoff end in
        // the future. The client still reconnects once.
        r9.m_2 busy = stream(503, "");
        assertEquals(1, busy.reconnects);
        assertEquals(1, meta.getInt("num_failed_realtime_streams", 0));
        assertTrue(meta.getLong("realtime_backoff_end_time_in_millis", 0) > System.currentTimeMillis());

        // A 403 counts an error and does not reconnect.
        r9.m_2 forbidden = stream(403, "denied");
        assertEquals(1, forbidden.errors);
        assertEquals(0, forbidden.reconnects);

        r9.m_2 down = new r9.m_2(new r9.k_2(meta));
        // A failed connection input still leads to one reconnect.
        new FetchContinuation(7, down, i4_2.k(new Exception("offline"))).then(null);
        assertEquals(1, down.reconnects);
    }

    @Test
    public void deletesEventsAndRecordsDroppedMetrics() {
        h5.k_2 store = new h5.k_2(context);
        // a() returns the store's SQLiteDatabase, and three events with IDs 1 to 3 are inserted
        // into it.
        SQLiteDatabase db = store.a();
        for (int id = 1; id <= 3; id++) {
            ContentValues row = new ContentValues();
            row.put("_id", id);
            db.insert("events", null, row);
        }
        g5.j_2 uploader = new g5.j_2(store, store);
        // Mode 3 deletes events by ID. An empty list deletes nothing, and then IDs 1 and 3 leave
        // only event 2.
        new FetchContinuation(3, uploader, Collections.emptyList()).b();
        new FetchContinuation(3, uploader, Arrays.asList(1L, 3L)).b();
        try (Cursor c = db.rawQuery("SELECT _id FROM events", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getLong(0));
        }

        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("src", 3);
        // Mode 4 adds dropped counts per log source. Running it twice with 3 for "src" gives 6 in
        // one row, which has reason 5.
        new FetchContinuation(4, uploader, dropped).b();
        new FetchContinuation(4, uploader, dropped).b();
        try (Cursor c = db.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped WHERE log_source = 'src'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(5, c.getInt(0));
            assertEquals(6, c.getInt(1));
        }
        // Closing the store releases the database between tests.
        store.close();
    }
}
