// Stand-in for Google Maps' OnMapReadyCallback (minified z6.d_2).
package z6;

public interface d_2 {
    void onMapReady(i2.p_2 map);
}
