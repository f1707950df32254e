/*
 * Builds three DecimalFormat patterns, but only when kind is 8; any other kind leaves all three
 * fields null.
 */
package app.compass.ar;

import java.text.DecimalFormat;

/**
 * The AR screen's number formats when kind is 8: r the bearing in degrees, s kilometres and
 * miles, t latitude and longitude.
 */
public final class NumberFormats {
    public final int kind;
    /**
     * Typed Object, so callers must cast to DecimalFormat before formatting, and check for null
     * when kind is not 8.
     */
    public final Object r;
    public final Object s;
    public final Object t;

    public NumberFormats(int kind) {
        this.kind = kind;
        boolean formats = kind == 8;
        this.r = formats ? new DecimalFormat("0.0") : null;
        // In an English locale, 1234.56 becomes "1,234.6", and "0.0000" turns 51.5 into "51.5000".
        this.s = formats ? new DecimalFormat("#,##0.0") : null;
        this.t = formats ? new DecimalFormat("0.0000") : null;
    }
}
