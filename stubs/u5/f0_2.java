// Stand-in for the ads SDK's debug logger (minified u5.f0_2).
package u5;

import android.util.Log;

public final class f0_2 {
    public static void a(String message) {
        Log.d("Ads", message);
    }
}
