// Stand-in for Play Billing's getBuyIntentExtraParams callable (minified b3.u_2): the store's purchase screen for the product, with the request's extras.
package b3;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class u_2 implements Callable {
    public final a_2 client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final f_2 params;
    public final Bundle extras;

    public u_2(a_2 client, int apiVersion, String productId, String productType, f_2 params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() {
        // apiVersion and params go unread here, while Play Billing hands the API version to the
        // store service.
        return client.buyIntent(productId, productType, extras);
    }
}
