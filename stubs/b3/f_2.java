// Stand-in for Play Billing's BillingFlowParams (minified b3.f_2).
package b3;

import com.google.android.gms.internal.play_billing.s2_2;

import java.util.ArrayList;

public final class f_2 {
    public final int kind;
    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public androidx.activity.result.i_2 e;
    public s2_2 f;
    public ArrayList g;

    public f_2(int kind) {
        this.kind = kind;
    }
}
