// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (minified androidx.activity.result.i_2).
package androidx.activity.result;

public final class i_2 {
    public String u;
    public String v;
    public int s;
    public int t;

    public i_2(Object seed) {
    }

    public int c() {
        return s;
    }

    public int f() {
        return t;
    }
}
