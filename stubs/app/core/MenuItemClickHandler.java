// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener.
package app.core;

import android.view.MenuItem;

public interface MenuItemClickHandler {
    boolean handleMenuItemClick(MenuItem item);
}
