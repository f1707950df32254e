// Stand-in for datatransport's dropped-event reader: rows (log_source, reason, count) grouped by source into HealthMetrics.
package readers;

import android.database.Cursor;

import java.util.Map;
import java.util.TreeMap;

import eventstore.EventStore;
import shared.MultiBuilder;

public final class DroppedEventsReader implements eventstore.StoreFunction {
    private final EventStore store;
    private final Map<Object, Object> bySource;
    private final MultiBuilder builder;

    public DroppedEventsReader(EventStore store, Map<Object, Object> bySource, MultiBuilder builder, int kind) {
        this.store = store;
        this.bySource = bySource;
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            Map<Integer, Long> reasons = (Map<Integer, Long>) bySource.computeIfAbsent(cursor.getString(0), k -> new TreeMap<Integer, Long>());
            reasons.put(cursor.getInt(1), cursor.getLong(2));
        }
        for (Map.Entry<Object, Object> entry : bySource.entrySet()) {
            builder.droppedBySource.put((String) entry.getKey(), (Map<Integer, Long>) entry.getValue());
        }
        // Passes only the window end; datatransport's metrics also carry the window start, storage
        // use and app namespace.
        return builder.build(store.clock.now());
    }
}
