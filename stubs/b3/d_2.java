// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (minified b3.d_2).
package b3;

import com.google.android.gms.internal.measurement.m4_2;

public final class d_2 {
    public final j_2 a;
    public final String b;

    public d_2(m4_2 builder) {
        a = builder.s;
        b = builder.t;
    }
}
