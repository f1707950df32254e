/*
 * Moves the start screen on to PurchaseActivity once its interstitial is over, whether the user
 * closed it or it could not be shown. Both paths null adController before starting the next
 * screen, so the start screen keeps no finished ad, and nothing here finishes the start screen.
 */
package ads;

import android.content.Intent;

import com.app.qiblacompass.ui.activities.purchase.PurchaseActivity;
import com.app.qiblacompass.ui.activities.splash.StartActivity;

import adloading.FullScreenCallback;

// Kind 1: once the start screen's interstitial is closed or cannot show, the flow goes on to the purchase screen.
public final class AdCallback extends FullScreenCallback {
    public final int kind;
    public final StartActivity activity;

    public AdCallback(int kind, StartActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.adController = null;
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(String message) {
        activity.adController = null;
        activity.startActivity(new Intent(activity, PurchaseActivity.class));
    }
}
