// Stand-in for Lottie's LottieComposition (player.Composition); type only.
package player;

public class Composition {
}
