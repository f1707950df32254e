// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: its offer token.
package b3;

import org.json.JSONObject;

public final class h_2 {
    public final String a;

    public h_2(JSONObject json) {
        a = json.optString("offerIdToken");
    }
}
