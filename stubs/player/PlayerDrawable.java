// Stand-in for Lottie's LottieDrawable (player.PlayerDrawable); type only.
package player;

public class PlayerDrawable {
}
