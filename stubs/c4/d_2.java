// Stand-in for adhan's PrayerTimes (minified c4.d_2): r_3..w are fajr..isha, a()/c() the current/next Prayer as ordinal+1.
package c4;

import calculation.CalculationMethod;
import calculation.Coordinates;
import dates.HijriDate;

import java.util.Date;

public class d_2 extends calculation.PrayerTimes {
    public final Date r_3;
    public final Date s;
    public final Date t;
    public final Date u;
    public final Date v;
    public final Date w;

    public d_2(Coordinates coordinates, HijriDate date, CalculationMethod params) {
        super(coordinates, date, params);
        r_3 = fajr;
        s = sunrise;
        t = dhuhr;
        u = asr;
        v = maghrib;
        w = isha;
    }

    public int a() {
        return currentPrayer().ordinal() + 1;
    }

    public int c() {
        return nextPrayer().ordinal() + 1;
    }
}
