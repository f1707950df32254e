// Stand-in for Play Billing's merged runnables (minified androidx.appcompat.widget.j_2): 12/13 query timeouts, 16 result to the purchases listener.
package androidx.appcompat.widget;

import java.util.ArrayList;

import app.billing.SkuQueryHandler;
import b3.a_2;
import b3.g_2;
import b3.p_2;

public final class j_2 implements Runnable {
    public final a_2 client;
    public final Object payload;
    public final int kind;

    public j_2(a_2 client, SkuQueryHandler handler, int kind) {
        this.client = client;
        this.payload = handler;
        this.kind = kind;
    }

    public j_2(a_2 client, g_2 result, int kind) {
        this.client = client;
        this.payload = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((SkuQueryHandler) payload).notifyProducts(p_2.j, new ArrayList());
                return;
            case 13:
                ((SkuQueryHandler) payload).handleSkuDetails(p_2.j, null);
                return;
            default:
                client.purchasesListener.a((g_2) payload, null);
        }
    }
}
