// Stand-in for Lottie's Keyframe (value.Keyframe): a start and an end value.
package value;

public class Keyframe {
    public final Object startValue;
    public final Object endValue;

    public Keyframe(Object startValue, Object endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
