// Stand-in for adhan's DateComponents (minified d4.a_2): b(Date) is DateComponents.from.
package d4;

import com.batoulapps.adhan.data.DateComponents;

import java.util.Date;

public class a_2 extends dates.HijriDate {
    public a_2(int year, int month, int day) {
        super(year, month, day);
    }

    public static a_2 b(Date date) {
        DateComponents d = DateComponents.from(date);
        return new a_2(d.year, d.month, d.day);
    }
}
