// Stand-in for datatransport's WorkScheduler.
package scheduling;

public interface WorkScheduler {
    void schedule(contexts.SendTarget target, int attempt, boolean force);
}
