// Stand-in for AndroidX core's TextDirectionHeuristicImpl (minified k0.h_2).
package k0;

public class h_2 {
}
