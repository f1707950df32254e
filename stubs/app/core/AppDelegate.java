// Stand-in for AppCompat's AppCompatDelegateImpl action-mode state: mode view, fade animation, popup, sub-decor.
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class AppDelegate {
    public ModeView actionModeView;
    public ViewPropertyAnimator fadeAnim;
    public PopupWindow actionModePopup;
    public ViewGroup subDecor;

    // Stand-in for AppCompat's ActionBarContextView: e() is killMode, which drops the mode's views.
    public static class ModeView extends FrameLayout {
        public ModeView(Context context) {
            super(context);
        }

        public void e() {
            removeAllViews();
        }
    }
}
