// Stand-in for a link-connection callback interface: index notifications and reset.
package connection;

public interface LinkCallbacks {
    void notifyIndex(int index);

    void notifyReset();
}
