/*
 * Bundles a path value, an animatable value, two keyframe-list factories and five single-keyframe
 * factories as one layer content model. The constructor stores each of the nine arguments
 * unchanged in a public final field of the same name, so the property set is fixed once built and
 * other code reads the fields directly.
 */
package app.keyframes;

import app.core.PathValue;

import content.Content;

import layer.Layer;

import model.LayerContentModel;

import player.Composition;
import player.PlayerDrawable;

public final class AnimatableDataBinding implements LayerContentModel {
    public final PathValue composition;
    public final AnimatableValue shapeValue;
    public final KeyframeListFactory startValue;
    public final SingleKeyframeFactory endValue;
    public final KeyframeListFactory interpolator;
    public final SingleKeyframeFactory inTangent;
    public final SingleKeyframeFactory outTangent;
    public final SingleKeyframeFactory xAnimation;
    public final SingleKeyframeFactory yAnimation;

    /**
     * Arguments are positional and several share a type, so swapping two factories of the same
     * type still compiles; keep call sites in field order.
     */
    public AnimatableDataBinding(PathValue composition, AnimatableValue shapeValue, KeyframeListFactory startValue, SingleKeyframeFactory endValue, KeyframeListFactory interpolator, SingleKeyframeFactory inTangent, SingleKeyframeFactory outTangent, SingleKeyframeFactory xAnimation, SingleKeyframeFactory yAnimation) {
        this.composition = composition;
        this.shapeValue = shapeValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public final Content createAnimation(PlayerDrawable drawable, Composition playerComposition, Layer layer) {
        return null;
    }
}
