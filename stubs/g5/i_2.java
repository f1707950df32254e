// Stand-in for datatransport's recordLogEventDropped transaction (minified g5.i_2): adds a dropped count per source and reason.
package g5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class i_2 {
    private final String logSource;
    private final long count;
    private final e5.c_2 reason;

    public i_2(String logSource, long count, e5.c_2 reason) {
        this.logSource = logSource;
        this.count = count;
        this.reason = reason;
    }

    public Object apply(SQLiteDatabase db) {
        String[] key = {logSource, Integer.toString(reason.ordinal())};
        boolean exists;
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key)) {
            exists = cursor.getCount() > 0;
        }
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.ordinal());
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        } else {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, logSource, key[1]});
        }
        return null;
    }
}
