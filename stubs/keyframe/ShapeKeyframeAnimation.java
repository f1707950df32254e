// Stand-in for Lottie's ShapeKeyframeAnimation (keyframe.ShapeKeyframeAnimation).
package keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimation {
    public ShapeKeyframeAnimation(List keyframes) {
        super(keyframes);
    }
}
