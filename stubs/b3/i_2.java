// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (minified b3.i_2): its offer token.
package b3;

import org.json.JSONObject;

public final class i_2 {
    public final String a;

    public i_2(JSONObject json) {
        a = json.optString("offerToken");
    }
}
