// Stand-in for androidx.startup's Initializer (app.startup.StartupComponent): creates a component after its dependencies.
package app.startup;

import android.content.Context;

import java.util.List;

public interface StartupComponent {
    Object create(Context context);

    List dependencies();
}
