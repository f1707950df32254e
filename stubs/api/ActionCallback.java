// Stand-in for the ads SDK's dialog action callback (api.ActionCallback).
package api;

public interface ActionCallback {
    void run();
}
