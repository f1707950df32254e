/*
 * Wraps a keyframe list and always builds a FloatKeyframeAnimation from it, passing the same 2 to
 * the ShareParams constructor that KeyframeListFactory does.
 */
package app.keyframes;

import java.util.ArrayList;

import animatable.ShareParams;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;

public final class SingleKeyframeFactory extends ShareParams {
    public SingleKeyframeFactory(ArrayList arrayList) {
        super(2, arrayList);
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        return new FloatKeyframeAnimation(this.keyframes);
    }
}
