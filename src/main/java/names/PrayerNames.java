/*
 * Static getter returning PrayerTimeCalculator's static prayerNames list itself, so all callers
 * share one list.
 */
package names;

import java.util.ArrayList;

import prayer.PrayerTimeCalculator;

/** Accessor of PrayerTimeCalculator's shared prayer-name list. */
public final class PrayerNames {
    public static ArrayList getNames() {
        return PrayerTimeCalculator.prayerNames;
    }
}
