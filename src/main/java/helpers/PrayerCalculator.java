/*
 * Bundles an AppPreferences and a PrayerTimeCalculator, both built from the given activity, with
 * timezone, juristic and calcMethod fields that callers set afterwards; until then those fields
 * hold zero.
 */
package helpers;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppPreferences;
import prayer.PrayerTimeCalculator;

/** The prayer screen's calculation settings (time zone, juristic, method) around its engine. */
public class PrayerCalculator {
    public final AppPreferences appPrefs;
    public final PrayerTimeCalculator engine;
    public double timezone;
    public int juristic;
    public int calcMethod;

    public PrayerCalculator(FragmentActivity activity) {
        appPrefs = new AppPreferences(activity);
        engine = new PrayerTimeCalculator(activity);
    }
}
