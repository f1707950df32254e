// Stand-in for Play services' ListenerHolder.ListenerKey: a listener and its type name.
package apicall;

public final class ListenerKey {
    public final Object listener;
    public final String type;

    public ListenerKey(Object listener, String type) {
        this.listener = listener;
        this.type = type;
    }
}
