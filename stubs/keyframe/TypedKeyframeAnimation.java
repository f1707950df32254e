// Stand-in for Lottie's gradient (0), scale (1) and point (2) keyframe animations (keyframe.TypedKeyframeAnimation).
package keyframe;

import java.util.List;

public class TypedKeyframeAnimation extends KeyframeAnimation {
    public final int kind;

    public TypedKeyframeAnimation(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}
