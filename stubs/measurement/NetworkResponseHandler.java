// Stand-in for the measurement SDK's other network-response handlers (MultiTypeHolder forwards non-deep-link kinds).
package measurement;

import java.util.Map;

public interface NetworkResponseHandler {
    void handleResponse(String url, int responseCode, Throwable error, byte[] body, Map headers);
}
