// Stand-in for Play Core's InstallStateUpdatedListener (renamed updates.InstallStateListener).
package updates;

public interface InstallStateListener {
    void onStateUpdated(Object state);
}
