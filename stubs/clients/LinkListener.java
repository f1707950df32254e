// Stand-in for the client that MultiTypeHolder forwards link notifications to.
package clients;

public interface LinkListener {
    void notifyIndex(int index);

    void notifyReset();
}
