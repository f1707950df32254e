// Stand-in for Lottie's FloatKeyframeAnimation (keyframe.FloatKeyframeAnimation).
package keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
