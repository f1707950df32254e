// Stand-in for Play Billing's SkuDetails: the SKU's JSON in field b.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // There is no check on the JSON fields here, whereas Play Billing's SkuDetails throws
        // IllegalArgumentException when productId or type is empty.
        b = new JSONObject(json);
    }
}
