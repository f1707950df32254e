// Stand-in for AppCompat's MenuBuilder.Callback: menu changed and item click.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuChanged(OptionsMenu optionsMenu);

    boolean onMenuItemClick(OptionsMenu optionsMenu, MenuItem item);
}
