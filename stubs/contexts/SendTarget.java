// Stand-in for datatransport's TransportContext: backend name, priority, extras.
package contexts;

public final class SendTarget {
    public final String backendName;
    public final int priority;
    public final String extras;

    public SendTarget(String backendName, int priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
