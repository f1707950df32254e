// Stand-in for the app-set-ID client: its fallback keeps a per-app id in SharedPreferences and returns it as a completed task.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppSetIdClient {
    public final AppSetIdClient fallbackClient;
    private final SharedPreferences prefs;

    public AppSetIdClient(Context context, AppSetIdClient fallbackClient) {
        this.fallbackClient = fallbackClient;
        prefs = context.getSharedPreferences("app_set_id_storage", 0);
    }

    public Object fetchId() {
        String id = prefs.getString("app_set_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("app_set_id", id).apply();
        }
        return new tasks.TaskResult(id, null, false);
    }
}
