// Stand-in for datatransport's Clock.
package timing;

public interface TimeSource {
    long now();
}
