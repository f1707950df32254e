package com.facebook;

import java.text.DecimalFormat;

/**
 * Shared value holder selected by kind; kind 8 holds the AR screen's number formats: r the
 * bearing in degrees, s kilometres and miles, t latitude and longitude.
 */
public final class d0_2 {
    public final int kind;
    public final Object r;
    public final Object s;
    public final Object t;

    public d0_2(int kind) {
        this.kind = kind;
        boolean formats = kind == 8;
        this.r = formats ? new DecimalFormat("0.0") : null;
        this.s = formats ? new DecimalFormat("#,##0.0") : null;
        this.t = formats ? new DecimalFormat("0.0000") : null;
    }
}
