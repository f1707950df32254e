/*
 * Represents a point whose x and y are animated by two separate float keyframe factories. Each
 * createKeyframes call builds a new animation from each factory and combines them in a
 * SplitDimensionPathKeyframeAnimation; the keyframe list is not available from this type.
 */
package app.keyframes;

import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionPathKeyframeAnimation;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final SingleKeyframeFactory xValue;
    public final SingleKeyframeFactory yValue;

    public SplitDimensionPathValue(SingleKeyframeFactory xValue, SingleKeyframeFactory yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        // The casts hold because SingleKeyframeFactory.createKeyframes always returns a
        // FloatKeyframeAnimation.
        FloatKeyframeAnimation xAnimation = (FloatKeyframeAnimation) this.xValue.createKeyframes();
        return new SplitDimensionPathKeyframeAnimation(xAnimation, (FloatKeyframeAnimation) this.yValue.createKeyframes());
    }

    @Override
    public final List getKeyframes() {
        // Always throws, so code handling any AnimatableValue must not rely on getKeyframes for
        // this type.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isAnimated() {
        // In the static sense (see ShareParams): static only when both axes are.
        return this.xValue.isAnimated() && this.yValue.isAnimated();
    }
}
