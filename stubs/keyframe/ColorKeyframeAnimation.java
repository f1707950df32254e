// Stand-in for Lottie's ColorKeyframeAnimation (keyframe.ColorKeyframeAnimation).
package keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends KeyframeAnimation {
    public ColorKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
