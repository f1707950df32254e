// Stand-in for Lottie's IntegerKeyframeAnimation (keyframe.IntegerKeyframeAnimation).
package keyframe;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
