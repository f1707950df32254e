// Stand-in for Play Billing's merged request callables (minified b3.t_2): kind 0 product details, 1 buy intent.
package b3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.SkuQueryHandler;

public final class t_2 implements Callable {
    public final a_2 client;
    public final Object first;
    public final Object second;
    public final int kind;

    public t_2(a_2 client, m_2 params, SkuQueryHandler handler, int kind) {
        this.client = client;
        first = params;
        second = handler;
        this.kind = kind;
    }

    public t_2(a_2 client, String productId, String productType, int kind) {
        this.client = client;
        first = productId;
        second = productType;
        this.kind = kind;
    }

    // Kind 0 answers each product asked for, in order, with one subscription offer and no price.
    @Override
    public Object call() throws JSONException {
        if (kind == 0) {
            SkuQueryHandler handler = (SkuQueryHandler) second;
            ArrayList products = new ArrayList();
            for (Object item : ((m_2) first).a) {
                l_2 product = (l_2) item;
                // The offer token is the product id plus ":offer" (premium gives premium:offer),
                // where a real store issues its own tokens.
                JSONObject offer = new JSONObject().put("offerToken", product.a + ":offer");
                products.add(new j_2(new JSONObject().put("productId", product.a).put("type", product.b)
                        .put("subscriptionOfferDetails", new JSONArray().put(offer)).toString()));
            }
            client.c.post(() -> handler.notifyProducts(p_2.a, products));
            return null;
        }
        return client.buyIntent((String) first, (String) second, new Bundle());
    }
}
