// Stand-in for datatransport's active-context query: the distinct transport contexts that have events.
package shared;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import contexts.SendTarget;

public final class ContextQuery implements eventstore.StoreFunction {
    public ContextQuery(int kind) {
    }

    @Override
    public Object apply(Object input) {
        List<SendTarget> targets = new ArrayList<>();
        try (Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT DISTINCT t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (cursor.moveToNext()) {
                // Extras stay a raw string; datatransport Base64-decodes them and maps priority to
                // its enum.
                targets.add(new SendTarget(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
            }
        }
        return targets;
    }
}
