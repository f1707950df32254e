// Stand-in for datatransport's Uploader (minified g5.j_2): its event store (c) and metrics store (i).
package g5;

public final class j_2 {
    public final Object c;
    public final Object i;

    public j_2(Object eventStore, Object metricsStore) {
        this.c = eventStore;
        this.i = metricsStore;
    }
}
