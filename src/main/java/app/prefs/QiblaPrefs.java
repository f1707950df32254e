/*
 * Holds the private "QiblaPrefs" file and one editor created up front, which all users of an
 * instance share.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The Qibla screen's own settings file (DialValue), apart from AppPreferences. */
public class QiblaPrefs {
    public final SharedPreferences preferences;
    /**
     * Edits collect on this single editor and take effect only after apply or commit is called on
     * it.
     */
    public final SharedPreferences.Editor editor;

    public QiblaPrefs(Context context) {
        preferences = context.getSharedPreferences("QiblaPrefs", 0);
        editor = preferences.edit();
    }
}
