// Stand-in for Play Billing's ProductDetails (minified b3.j_2), parsed from its JSON.
package b3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List h;
    private final h_2 oneTimeOffer;

    public j_2(String json) throws JSONException {
        b = new JSONObject(json);
        // An empty productId or type is kept as it is, where Play Billing's ProductDetails throws
        // IllegalArgumentException for either.
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            h = new ArrayList();
            for (int index = 0; index < offers.length(); index++) {
                h.add(new i_2(offers.getJSONObject(index)));
            }
        } else {
            h = null;
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new h_2(oneTime);
    }

    public h_2 a() {
        return oneTimeOffer;
    }
}
