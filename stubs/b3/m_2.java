// Stand-in for Play Billing's QueryProductDetailsParams (minified b3.m_2): the products to query.
package b3;

import app.core.z0_2;

import com.google.android.gms.internal.play_billing.s2_2;

public final class m_2 {
    public final s2_2 a;

    public m_2(z0_2 builder) {
        a = builder.s;
    }
}
