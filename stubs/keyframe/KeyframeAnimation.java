// Stand-in for Lottie's BaseKeyframeAnimation (keyframe.KeyframeAnimation): the keyframes it animates over.
package keyframe;

import java.util.List;

/**
 * Only holds keyframes; Lottie's tracks progress, listeners and values.
 */
public abstract class KeyframeAnimation {
    public final List keyframes;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
