package prayer;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.IntrinsicsKt;

/**
 * Holds the private (mode 0) "Location" preferences file, the same file PrayerTimeCalculator reads
 * the convention from.
 */
public final class LocationPrefs {

    public final SharedPreferences prefs;

    public LocationPrefs(Context context) {
        IntrinsicsKt.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("Location", 0);
        IntrinsicsKt.checkNotNullExpression(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        IntrinsicsKt.checkNotNullExpression(sharedPreferences.edit(), "edit(...)");
    }

}
