// Stand-in for datatransport's WorkInitializer: its event store.
package scheduling;

public class WorkInitializer {
    public final eventstore.EventStore store;

    public WorkInitializer(eventstore.EventStore store) {
        this.store = store;
    }
}
