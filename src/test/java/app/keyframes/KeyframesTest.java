/*
 * Tests the factories that turn keyframe lists into animation objects. KeyframeListFactory picks
 * an animation class from its numeric type, and when it is built from gradient keyframes it
 * rewrites them in place. SingleKeyframeFactory yields float animations. SplitDimensionPathValue
 * pairs two factories into an x/y animation. The tests check which class each factory produces,
 * that the keyframe lists are handed through without copying, and the edge cases of the split
 * value.
 */
package app.keyframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keyframe.ColorKeyframeAnimation;
import keyframe.FloatKeyframeAnimation;
import keyframe.IntegerKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;
import keyframe.SplitDimensionPathKeyframeAnimation;
import keyframe.TextKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;
import model.GradientColor;
import value.Keyframe;

import org.junit.Test;

public class KeyframesTest {
    /**
     * Wraps the frames in a mutable ArrayList for the factory.
     */
    private static SingleKeyframeFactory floats(Keyframe... frames) {
        return new SingleKeyframeFactory(new ArrayList<>(Arrays.asList(frames)));
    }

    @Test
    public void listFactoryBuildsTheAnimationOfItsType() {
        List list = Collections.singletonList(new Keyframe(1, 2));
        Class[] expected = {ColorKeyframeAnimation.class, TypedKeyframeAnimation.class, IntegerKeyframeAnimation.class,
                TypedKeyframeAnimation.class, TypedKeyframeAnimation.class, ShapeKeyframeAnimation.class, TextKeyframeAnimation.class};
        // -1 marks types that do not produce a TypedKeyframeAnimation; types 1, 3 and 4 produce
        // one with kind 0, 1 and 2 respectively.
        int[] typedKinds = {-1, 0, -1, 1, 2, -1, -1};
        for (int type = 0; type < expected.length; type++) {
            KeyframeAnimation animation = new KeyframeListFactory(type, list).createKeyframes();
            assertEquals(expected[type], animation.getClass());
            // The factory passes its own list through unchanged.
            assertSame(list, animation.keyframes);
            if (typedKinds[type] >= 0) {
                assertEquals(typedKinds[type], ((TypedKeyframeAnimation) animation).kind);
            }
        }
    }

    @Test
    public void gradientListMergesPositionsInPlace() {
        // start has three stops and end has two, so building the factory must bring the first
        // keyframe's end gradient onto start's positions 0, .5 and 1.
        GradientColor start = new GradientColor(new float[] {0f, .5f, 1f}, new int[] {0xff000000, 0xff808080, 0xffffffff});
        GradientColor end = new GradientColor(new float[] {0f, 1f}, new int[] {0xff000000, 0xff0000fe});
        Keyframe same = new Keyframe(end, end);
        Keyframe open = new Keyframe(start, null);
        ArrayList list = new ArrayList(Arrays.asList(new Keyframe(start, end), same, open));
        KeyframeListFactory factory = new KeyframeListFactory(list);
        // Gradient keyframes make the factory report type 1.
        assertEquals(1, factory.type);
        Keyframe merged = (Keyframe) list.get(0);
        assertArrayEquals(new float[] {0f, .5f, 1f}, ((GradientColor) merged.startValue).positions, 0f);
        assertArrayEquals(new float[] {0f, .5f, 1f}, ((GradientColor) merged.endValue).positions, 0f);
        // The new middle stop is interpolated halfway between the end's two colours: a blue of
        // 0xfe halves to 0x7f, which gives 0xff00007f.
        assertArrayEquals(new int[] {0xff000000, 0xff00007f, 0xff0000fe}, ((GradientColor) merged.endValue).colors);
        // A keyframe whose start and end are the same gradient, and one with a null end, are left
        // as the same objects.
        assertSame(same, list.get(1));
        assertSame(open, list.get(2));
    }

    @Test
    public void floatAndSplitDimensionValues() {
        SingleKeyframeFactory x = floats(new Keyframe(1f, 1f));
        SingleKeyframeFactory y = floats(new Keyframe(0f, 5f), new Keyframe(5f, 9f));
        KeyframeAnimation first = x.createKeyframes();
        assertTrue(first instanceof FloatKeyframeAnimation);
        // Each call builds a new animation, but every animation shares the factory's keyframe
        // list.
        assertNotSame(first, x.createKeyframes());
        assertSame(x.keyframes, first.keyframes);

        SplitDimensionPathKeyframeAnimation split = (SplitDimensionPathKeyframeAnimation) new SplitDimensionPathValue(x, y).createKeyframes();
        assertSame(x.keyframes, split.x.keyframes);
        assertSame(y.keyframes, split.y.keyframes);
        // isAnimated has Lottie's isStatic sense: true only when both axes hold no changing keyframe.
        assertFalse(new SplitDimensionPathValue(x, y).isAnimated());
        assertTrue(new SplitDimensionPathValue(x, floats()).isAnimated());
        try {
            // getKeyframes is unsupported on the split value and throws with a fixed message.
            new SplitDimensionPathValue(x, y).getKeyframes();
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.", e.getMessage());
        }
        // The transform binding adds no content of its own.
        assertNull(new AnimatableDataBinding(null, x, null, x, null, x, x, x, y).createAnimation(null, null, null));
    }
}
