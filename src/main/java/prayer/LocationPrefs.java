/*
 * Gives access to the private "Location" preferences store through a public field. The constructor
 * opens the store and asks for an editor, then drops it without using it.
 */
package prayer;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPrefs {

    public final SharedPreferences prefs;

    public LocationPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("Location", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "edit(...)");
    }

}
