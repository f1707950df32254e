/*
 * Reads the boolean "CHECK" from the private preferences file "my_prefs", giving false when it was
 * never stored.
 */
package util;

import android.content.Context;

public final class HijriConverter {
    // Whether the stored purchase check (FetchContinuation.storePurchaseState) found a subscription.
    public static boolean v(Context context) {
        return context.getSharedPreferences("my_prefs", 0).getBoolean("CHECK", false);
    }
}
