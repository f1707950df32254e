// Stand-in for the consent SDK's internal store: the preferences holding consent_status and privacy_options_requirement_status.
package privacy;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
    public final SharedPreferences preferences;

    public ConsentStore(Context context) {
        preferences = context.getSharedPreferences("consent_store", Context.MODE_PRIVATE);
    }
}
