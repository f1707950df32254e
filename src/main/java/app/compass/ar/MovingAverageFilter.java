/*
 * Smooths a stream of sensor vectors by keeping the last size readings in a ring of slots. filter
 * stores each reading at next, moves next on modulo size, and averages only the count slots filled
 * so far, so the first results average fewer readings instead of padding with zeros.
 */
package app.compass.ar;

/** Sensor smoothing: the mean of the last size readings of a dims-long vector. */
public final class MovingAverageFilter {
    private final float[][] window;
    private int count;
    private int next;

    public MovingAverageFilter(int dims, int size) {
        window = new float[size][dims];
    }

    public float[] filter(float[] values) {
        // size must be at least 1, since with 0 window[next] throws. values must hold at least
        // dims floats, and any extra ones are ignored.
        float[] slot = window[next];
        System.arraycopy(values, 0, slot, 0, slot.length);
        next = (next + 1) % window.length;
        if (count < window.length) {
            count++;
        }
        float[] mean = new float[slot.length];
        // Slots 0 to count-1 are always the filled ones, because next starts at 0 and count stops
        // growing at size. Example with size 3, dims 1 and readings 3, 6, 9, 12: the results are
        // 3, 4.5, 6, and then (12 + 6 + 9) / 3 = 9 once 12 has overwritten slot 0.
        for (int i = 0; i < count; i++) {
            for (int d = 0; d < mean.length; d++) {
                mean[d] += window[i][d] / count;
            }
        }
        return mean;
    }
}
