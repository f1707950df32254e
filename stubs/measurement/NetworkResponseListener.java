// Stand-in for the measurement SDK's network-response callback.
package measurement;

import java.util.Map;

public interface NetworkResponseListener {
    void onNetworkResponse(String url, int responseCode, Throwable error, byte[] body, Map headers);
}
