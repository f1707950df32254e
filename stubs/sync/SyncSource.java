// Stand-in for the source that a finished sync hands back as a completed task (type only).
package sync;

public interface SyncSource {
}
