// Stand-in for datatransport's clean-up: counts events older than the cutoff as dropped (reason 1, too old) and deletes them.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ExpiredEventsCleanup implements StoreFunction {
    private final long cutoff;

    public ExpiredEventsCleanup(EventStore store, long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        String[] args = {String.valueOf(cutoff)};
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)) {
            while (cursor.moveToNext()) {
                db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, 1, 0)", new Object[]{cursor.getString(1)});
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = 1", new Object[]{cursor.getLong(0), cursor.getString(1)});
            }
        }
        // Only events rows go; metadata rows stay, whereas datatransport's schema deletes them
        // with their event.
        return db.delete("events", "timestamp_ms < ?", args);
    }
}
