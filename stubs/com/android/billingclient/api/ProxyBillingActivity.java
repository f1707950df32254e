// Stand-in for Play Billing's ProxyBillingActivity: with no Play Store to run BUY_INTENT, it finishes "not purchased".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ProxyBillingActivity", "not purchased");
        setResult(RESULT_CANCELED);
        finish();
    }
}
