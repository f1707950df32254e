// Stand-in for Lottie's BaseLayer (layer.Layer); type only.
package layer;

public class Layer {
}
