// Stand-in for Lottie's BaseAnimatableValue (animatable.ShareParams): holds the keyframes; isAnimated answers isStatic.
package animatable;

import java.util.List;
import java.util.Objects;

import app.keyframes.AnimatableValue;
import value.Keyframe;

public abstract class ShareParams implements AnimatableValue {
    public final List keyframes;

    public ShareParams(int kind, List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    // Lottie's isStatic: no keyframes, or one keyframe that does not change.
    @Override
    public boolean isAnimated() {
        if (keyframes.isEmpty()) {
            return true;
        }
        if (keyframes.size() != 1) {
            return false;
        }
        Keyframe only = (Keyframe) keyframes.get(0);
        return Objects.equals(only.startValue, only.endValue);
    }
}
