// Stand-in for a sync result (type only).
package sync;

public interface SyncResult {
}
