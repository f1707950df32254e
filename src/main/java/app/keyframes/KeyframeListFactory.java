/*
 * Builds keyframe animations of several value kinds from a shared keyframe list, choosing the
 * animation class by an integer type code. One constructor takes the code directly. The other
 * fixes the code at 1 and first gives each gradient keyframe's start and end colors one shared
 * position array, so both ends of a keyframe have the same number of stops.
 */
package app.keyframes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animatable.ShareParams;

import keyframe.ColorKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import keyframe.TextKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;

import model.GradientColor;

import value.Keyframe;

public final class KeyframeListFactory extends ShareParams {
    /**
     * Type code read by createKeyframes: 0 color, 1, 3 and 4 typed animations with modes 0, 1 and
     * 2, 2 integer, 5 shape, any other value text.
     */
    public final int type;

    public KeyframeListFactory(int type, List list) {
        super(2, list);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        switch (type) {
            case 0:
                return new ColorKeyframeAnimation(keyframes);
            case 1:
                return new TypedKeyframeAnimation(0, keyframes);
            case 2:
                return new IntegerKeyframeAnimation(keyframes);
            case 3:
                return new TypedKeyframeAnimation(1, keyframes);
            case 4:
                return new TypedKeyframeAnimation(2, keyframes);
            case 5:
                return new ShapeKeyframeAnimation(keyframes);
            default:
                return new TextKeyframeAnimation(keyframes);
        }
    }

    /**
     * Forces type 1 and edits the caller's list in place, after that same list has been handed to
     * the superclass constructor.
     */
    public KeyframeListFactory(ArrayList arrayList) {
        super(2, arrayList);
        this.type = 1;
        for (int i = 0; i < arrayList.size(); i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            GradientColor startColor = (GradientColor) keyframe.startValue;
            GradientColor endColor = (GradientColor) keyframe.endValue;
            // Keyframes with a null color on either side, or with equal position counts, are
            // written back unchanged.
            if (startColor != null && endColor != null && startColor.positions.length != endColor.positions.length) {
                // Both colors are rebuilt on the sorted, de-duplicated union of their positions.
                int length = startColor.positions.length + endColor.positions.length;
                float[] positions = new float[length];
                System.arraycopy(startColor.positions, 0, positions, 0, startColor.positions.length);
                System.arraycopy(endColor.positions, 0, positions, startColor.positions.length, endColor.positions.length);
                Arrays.sort(positions);
                // Starting at NaN keeps the first position, since NaN compares unequal to every
                // float; duplicates inside one color's own positions are dropped too.
                float previous = Float.NaN;
                int count = 0;
                for (int j = 0; j < length; j++) {
                    float position = positions[j];
                    // Example: start {0, 0.5, 1} and end {0, 1} sort to {0, 0, 0.5, 1, 1} and
                    // reduce to {0, 0.5, 1}, count = 3.
                    if (position != previous) {
                        positions[count] = position;
                        count++;
                        previous = positions[j];
                    }
                }
                // Only the first count entries are distinct and sorted; the rest of the array
                // still holds leftovers from the compaction.
                float[] merged = Arrays.copyOfRange(positions, 0, count);
                keyframe = new Keyframe(startColor.withPositions(merged), endColor.withPositions(merged));
            }
            arrayList.set(i, keyframe);
        }
    }
}
