// Stand-in for the ads SDK's service registry (registry.AppRegistry): the shared navigator.
package registry;

import api.Navigator;

public final class AppRegistry {
    public static final AppRegistry instance = new AppRegistry();
    public final Navigator navigator = new Navigator();
}
