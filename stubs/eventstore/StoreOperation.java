// Stand-in for datatransport's client-metrics reset: clears the dropped-event counts.
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class StoreOperation implements StoreFunction {
    /**
     * Both arguments are ignored; apply always clears log_event_dropped.
     */
    public StoreOperation(EventStore store, int kind) {
    }

    @Override
    public Object apply(Object input) {
        ((SQLiteDatabase) input).execSQL("DELETE FROM log_event_dropped");
        return null;
    }
}
