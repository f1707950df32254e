// Stand-in for a marker interface (minified app.tasbih.constants.d0_2).
package app.tasbih.constants;

public interface d0_2 {
}
