// Stand-in for AndroidX ViewCompat.requestApplyInsets: hands on to View.requestApplyInsets.
package viewcompat;

import android.view.View;

public final class InsetsHelper {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
