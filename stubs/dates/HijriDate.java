// Stand-in for adhan's DateComponents under its renamed name (dates.HijriDate): the Gregorian y/m/d of a Date.
package dates;

import com.batoulapps.adhan.data.DateComponents;

import java.util.Date;

public class HijriDate extends DateComponents {
    public HijriDate(int year, int month, int day) {
        super(year, month, day);
    }

    public static HijriDate fromDate(Date date) {
        DateComponents d = DateComponents.from(date);
        return new HijriDate(d.year, d.month, d.day);
    }
}
