// Stand-in for Play Billing's QueryProductDetailsParams.Builder (minified app.core.z0_2): the product list.
package app.core;

import com.google.android.gms.internal.play_billing.s2_2;

public final class z0_2 {
    public s2_2 s;

    public z0_2(y0_2 seed) {
    }
}
