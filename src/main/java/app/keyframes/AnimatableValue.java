/*
 * Contract for a property that builds a keyframe animation from its keyframes.
 */
package app.keyframes;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation createKeyframes();

    List getKeyframes();

    boolean isAnimated();
}
