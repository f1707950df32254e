// Stand-in for the ads SDK's signal generator: its ping queue (pinger) and base ping parameters.
package signals;

import java.util.List;
import java.util.Map;

public class SignalGenerator {
    public final List<Map<String, Object>> pinger;
    public final Map<String, Object> params;

    public SignalGenerator(List<Map<String, Object>> pinger, Map<String, Object> params) {
        this.pinger = pinger;
        this.params = params;
    }
}
