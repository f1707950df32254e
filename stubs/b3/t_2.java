// Stand-in for Play Billing's merged request callables (minified b3.t_2): kind 0 product details, 1 buy intent.
package b3;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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

    // The store service is out of reach: the query ends disconnected, the buy intent as unavailable.
    @Override
    public Object call() {
        if (kind == 0) {
            SkuQueryHandler handler = (SkuQueryHandler) second;
            client.c.post(() -> handler.notifyProducts(p_2.i, new ArrayList()));
            return null;
        }
        return a_2.unavailable();
    }
}
