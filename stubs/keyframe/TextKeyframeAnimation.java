// Stand-in for Lottie's TextKeyframeAnimation (keyframe.TextKeyframeAnimation).
package keyframe;

import java.util.List;

public class TextKeyframeAnimation extends KeyframeAnimation {
    public TextKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
