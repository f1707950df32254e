// Stand-in for adhan's PrayerTimes under its renamed name (calculation.PrayerTimes): hands on to com.batoulapps.adhan.PrayerTimes.
package calculation;

import dates.HijriDate;

public class PrayerTimes extends com.batoulapps.adhan.PrayerTimes {
    public PrayerTimes(Coordinates coordinates, HijriDate date, CalculationMethod params) {
        super(coordinates, date, CalculationMethod.withMadhab(params));
    }
}
