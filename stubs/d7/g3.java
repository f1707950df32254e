// Stand-in for Play Billing's querySkuDetails callable (minified d7.g3): answers each SKU asked for, in order, without a price.
package d7;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.billing.SkuQueryHandler;
import b3.a_2;
import b3.p_2;

public final class g3 implements Callable {
    public final a_2 client;
    public final String skuType;
    public final ArrayList<String> skus;
    public final SkuQueryHandler handler;

    public g3(a_2 client, String skuType, ArrayList<String> skus, SkuQueryHandler handler) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.handler = handler;
    }

    @Override
    public Object call() throws JSONException {
        ArrayList details = new ArrayList();
        for (String sku : skus) {
            // Every SKU gets details here, holding only its id and type; Play Billing returns only
            // the SKUs it knows, with prices.
            details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", skuType).toString()));
        }
        client.c.post(() -> handler.handleSkuDetails(p_2.a, details));
        return null;
    }
}
