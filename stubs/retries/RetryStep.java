// Stand-in for datatransport's retry Function (apply).
package retries;

public interface RetryStep {
    Object apply(Object input);
}
