// Stand-in for AppCompat's ActionMenuView (minified fields): the menu callback M and the item-click handler R.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public menu.MenuCallback M;
    public Object R;

    public ActionMenuView(Context context) {
        super(context);
    }
}
