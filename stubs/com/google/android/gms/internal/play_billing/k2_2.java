// Stand-in for a Play Billing value supplier (minified play_billing.k2_2).
package com.google.android.gms.internal.play_billing;

public interface k2_2 {
    Object b();
}
