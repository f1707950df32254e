// Stand-in for Play Billing's ProductDetailsParams.Builder merged with its event logger (minified m4_2).
package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.google.android.gms.internal.ads.zb1;
import com.google.android.gms.internal.play_billing.v1_2;

import b3.j_2;

public final class m4_2 {
    public j_2 s;
    public String t;

    public m4_2(zb1 seed) {
    }

    public void m(v1_2 event) {
        Log.i("BillingLogger", event.toString());
    }
}
