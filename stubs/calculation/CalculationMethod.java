// Stand-in for adhan's CalculationParameters (renamed calculation.CalculationMethod): method number n is adhan CalculationMethod n-1, asrMethod 1 SHAFI / 2 HANAFI.
package calculation;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Madhab;

public class CalculationMethod extends CalculationParameters {
    public int asrMethod = 1;

    public CalculationMethod(double fajrAngle, double ishaAngle, int method) {
        super(fajrAngle, ishaAngle, com.batoulapps.adhan.CalculationMethod.values()[method - 1]);
    }

    public CalculationMethod(double fajrAngle, int method) {
        super(fajrAngle, 90, com.batoulapps.adhan.CalculationMethod.values()[method - 1]);
    }

    /** Copies asrMethod into adhan's madhab before a calculation. */
    public static CalculationParameters withMadhab(CalculationMethod params) {
        params.madhab = params.asrMethod == 2 ? Madhab.HANAFI : Madhab.SHAFI;
        return params;
    }
}
