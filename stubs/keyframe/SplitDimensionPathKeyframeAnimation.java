// Stand-in for Lottie's SplitDimensionPathKeyframeAnimation: x and y animated separately.
package keyframe;

import java.util.Collections;

public class SplitDimensionPathKeyframeAnimation extends KeyframeAnimation {
    public final FloatKeyframeAnimation x;
    public final FloatKeyframeAnimation y;

    public SplitDimensionPathKeyframeAnimation(FloatKeyframeAnimation x, FloatKeyframeAnimation y) {
        super(Collections.emptyList());
        this.x = x;
        this.y = y;
    }
}
