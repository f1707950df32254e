// Stand-in for Play Core's app update service (minified h8.n_2): no Play Store here, so no service connection (a stays null).
package h8;

import android.content.Context;

public final class n_2 {
    public static final Logger e = new Logger("AppUpdateService");
    public final Context context;
    public final StoreConnection a;

    public n_2(Context context) {
        this.context = context;
        a = null;
    }
}
