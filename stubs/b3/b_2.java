// Stand-in for Play Billing's BillingClientStateListener (minified b3.b_2): setup result callback.
package b3;

public interface b_2 {
    void a(g_2 billingResult);
}
