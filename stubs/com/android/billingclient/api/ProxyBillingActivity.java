// Stand-in for Play Billing's ProxyBillingActivity: no store app runs BUY_INTENT here, so the purchase ends "not purchased" (user cancelled) and that result goes to the buying client's purchases listener.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import b3.a_2;
import b3.g_2;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ProxyBillingActivity", "not purchased");
        g_2 cancelled = g_2.b();
        cancelled.b = 1;
        cancelled.c = "not purchased";
        setResult(RESULT_CANCELED);
        finish();
        a_2.purchaseEnded(cancelled.a());
    }
}
