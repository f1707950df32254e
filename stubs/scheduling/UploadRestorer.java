// Stand-in for datatransport's upload restorer: its event store and work scheduler.
package scheduling;

public class UploadRestorer {
    public final eventstore.EventStore eventStore;
    public final WorkScheduler scheduler;

    public UploadRestorer(eventstore.EventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
