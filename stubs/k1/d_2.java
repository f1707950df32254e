// Stand-in for an AndroidX no-argument callback interface (minified k1.d_2).
package k1;

public interface d_2 {
    void b();
}
