// Stand-in for Google Maps' OnMapLoadedCallback (minified z6.a_2): the map has been laid out and drawn.
package z6;

public interface a_2 {
    void onMapLoaded();
}
