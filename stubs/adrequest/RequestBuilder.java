// Stand-in for the ads SDK's AdRequest.Builder: test device ids and network extras by adapter class name.
package adrequest;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class RequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
