// Stand-in for an int mapping interface (minified m5.n_2).
package m5;

public interface n_2 {
    int c(int value);
}
