// Stand-in for Play Billing's PurchasesResponseListener: result and purchase list.
package b3;

import java.util.List;

public interface PurchasesResponseListener {
    void a(g_2 billingResult, List purchases);
}
