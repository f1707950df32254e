/*
 * Exercises ActionHandler, which picks its behaviour from a kind number and a target object. The
 * cases covered are event-store cleanup and health metrics, upload rescheduling, HTTP sending,
 * grouping metadata rows, task completion and handing committed input content to a view.
 * storeWithEvents builds a store whose clock always reads 1,000,000 ms, with two transport
 * contexts and three events for context 1. Each call is made on a new handler, so the only state
 * shared between calls is the store's database.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ClipDescription;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.core.MultiTypeHolder;
import contexts.SendTarget;
import encoding.EncoderSettings;
import eventstore.EventMetadata;
import eventstore.EventStore;
import health.HealthMetrics;
import transport.HttpRequest;
import transport.HttpResponse;
import transport.TransportBackend;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private EventStore storeWithEvents() {
        // The fixed clock keeps the cleanup results repeatable: the results below match a cutoff
        // of 1,000,000 minus 600,000, which is 400,000.
        EventStore store = new EventStore(app, null, () -> 1_000_000L, 600_000L);
        SQLiteDatabase db = store.openDatabase();
        // Context 1, named cct, owns every event, and context 2, named idle, owns none.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'idle', 1, NULL)");
        // The timestamps straddle the 400,000 cutoff: 100,000 and 399,999 are older than it, while
        // 500,000 is not.
        Object[][] events = {{"a", 100_000L}, {"a", 399_999L}, {"b", 500_000L}};
        for (Object[] event : events) {
            db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms) VALUES (1, ?, ?)", event);
        }
        return store;
    }

    @Test
    public void cleanupRecordsDropsThatMetricsReportAndResetClears() {
        EventStore store = storeWithEvents();
        // Kind 8 deletes the two old events and returns their count, leaving only the event at
        // 500,000.
        assertEquals(2, new ActionHandler(8, store).execute());
        Cursor left = store.openDatabase().rawQuery("SELECT transport_name FROM events", new String[0]);
        assertEquals(1, left.getCount());
        left.close();

        HealthMetrics metrics = (HealthMetrics) new ActionHandler(10, store).execute();
        // Kind 10 reports the two drops under source a and key 1, with the window ending at the
        // clock's current time.
        assertEquals(Collections.singletonMap("a", Collections.singletonMap(1, 2L)), metrics.droppedBySource);
        assertEquals(1_000_000L, metrics.windowEndMs);

        // Kind 9 on a WorkInitializer returns null and clears the recorded drops, so the next
        // metrics read is empty.
        assertNull(new ActionHandler(9, new scheduling.WorkInitializer(store)).execute());
        assertTrue(((HealthMetrics) new ActionHandler(10, store).execute()).droppedBySource.isEmpty());
        store.close();
    }

    @Test
    public void uploadRestoreSchedulesContextsWithEvents() {
        List<String> scheduled = new ArrayList<>();
        EventStore store = storeWithEvents();
        // Kind 0 on an UploadRestorer schedules only contexts that still hold events, here cct
        // with attempt 1 and force false.
        assertNull(new ActionHandler(0, new scheduling.UploadRestorer(store,
                (SendTarget target, int attempt, boolean force) -> scheduled.add(target.backendName + attempt + force))).execute());
        assertEquals(Collections.singletonList("cct1false"), scheduled);
        store.close();
    }

    @Test
    public void httpSendPostsGzipJsonAndReadsTheWait() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Map<String, String> seen = new HashMap<>();
        server.createContext("/log", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("agent", exchange.getRequestHeaders().getFirst("User-Agent"));
            seen.put("key", exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            // The request body is gunzipped here, so the test fails unless the client compresses
            // what it sends.
            seen.put("body", new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (OutputStream gz = new GZIPOutputStream(zipped)) {
                // The reply is gzip-compressed too, and its wait value is a JSON string that the
                // client must parse into the number 1234.
                gz.write("{\"nextRequestWaitMillis\":\"1234\"}".getBytes());
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            exchange.getResponseBody().write(zipped.toByteArray());
            exchange.close();
        });
        server.createContext("/moved", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1/new");
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/fail", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ActionHandler send = new ActionHandler(7, new TransportBackend(new EncoderSettings(), 5000));
        Map<String, Object> body = Collections.singletonMap("events", 3);
        try {
            HttpResponse ok = (HttpResponse) send.apply(new HttpRequest(new URL(base + "/log"), body, "k1"));
            assertEquals(200, ok.code);
            assertEquals(1234L, ok.nextRequestMillis);
            assertEquals("POST", seen.get("method"));
            // The user agent is compared exactly, including the empty part after "android/" in
            // this environment.
            assertEquals("datatransport/3.1.8 android/", seen.get("agent"));
            assertEquals("k1", seen.get("key"));
            assertEquals("{\"events\":3}", seen.get("body"));

            // A 302 reply returns its code with the Location header as redirectUrl, and a null key
            // is accepted.
            HttpResponse moved = (HttpResponse) send.apply(new HttpRequest(new URL(base + "/moved"), body, null));
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1/new"), moved.redirectUrl);
            // An error status carries no redirect.
            HttpResponse failed = (HttpResponse) send.apply(new HttpRequest(new URL(base + "/fail"), body, null));
            assertEquals(503, failed.code);
            assertNull(failed.redirectUrl);
            // A body holding a plain Object cannot be encoded, and the result comes back as code
            // 400.
            assertEquals(400, ((HttpResponse) send.apply(new HttpRequest(new URL(base + "/log"), Collections.singletonMap("e", new Object()), null))).code);
        } finally {
            server.stop(0);
        }
        // Once the server is stopped, the connection failure is returned as code 500 rather than
        // thrown.
        assertEquals(500, ((HttpResponse) send.apply(new HttpRequest(new URL(base + "/log"), body, null))).code);
    }

    @Test
    public void cursorRowsAreGroupedById() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"event_id", "name", "value"});
        cursor.addRow(new Object[]{1, "a", "x"});
        cursor.addRow(new Object[]{1, "b", "y"});
        cursor.addRow(new Object[]{2, "c", "z"});
        Map<Long, Set<EventMetadata>> grouped = new HashMap<>();
        // Kind 3 fills the given map from the cursor, keyed by event_id with a set of name and
        // value pairs for each, and returns null.
        assertNull(new ActionHandler(3, grouped).apply(cursor));
        cursor.close();
        // The two rows with id 1 end up in one set, and id 2 gets its own.
        assertEquals(new HashSet<>(Arrays.asList(new EventMetadata("a", "x"), new EventMetadata("b", "y"))), grouped.get(1L));
        assertEquals(Collections.singleton(new EventMetadata("c", "z")), grouped.get(2L));
    }

    @Test
    public void thenCompletesWithTheTarget() {
        sync.SyncSource source = new sync.SyncSource() {};
        // The returned task's k() is true and its i() is the source object itself.
        g7.k_2 task = (g7.k_2) new ActionHandler(0, source).then(new sync.SyncResult() {});
        assertTrue(task.k());
        assertSame(source, task.i());
        // The argument to then is cast to the expected result type, so a String fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new ActionHandler(0, source).then("other"));
    }

    @Test
    public void committedContentReachesTheViewsListener() {
        View view = new View(app);
        List<ContentInfo> received = new ArrayList<>();
        boolean[] consume = {true};
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            received.add(payload);
            // Returning null consumes the payload, while returning it unchanged leaves it
            // unconsumed, which the handler reports as false.
            return consume[0] ? null : payload;
        });
        Uri content = Uri.parse("content://media/image/1");
        Uri link = Uri.parse("https://example.com/1");
        MultiTypeHolder info = new MultiTypeHolder(content, new ClipDescription("gif", new String[]{"image/gif"}), link);
        Bundle opts = new Bundle();
        opts.putString("k", "v");

        // Flag 1 with options yields a payload with the content URI as its clip item, the
        // input-method source, the link URI and the extras.
        assertTrue(new ActionHandler(0, view).onCommitContent(info, 1, opts));
        ContentInfo payload = received.get(0);
        assertEquals(content, payload.getClip().getItemAt(0).getUri());
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(link, payload.getLinkUri());
        assertEquals("v", payload.getExtras().getString("k"));
        assertNotNull(payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The input-content-info extra is added to a copy of the options, so the caller's bundle
        // stays unchanged.
        assertFalse(opts.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));

        consume[0] = false;
        // With flag 0 and null options the payload carries no extras at all.
        assertFalse(new ActionHandler(0, view).onCommitContent(info, 0, null));
        assertNull(received.get(1).getExtras());
    }
}
