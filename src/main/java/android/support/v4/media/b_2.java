package android.support.v4.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Mesh holder selected by kind; kind 2 is the AR arrow, flat in the XY plane and pointing to +Y:
 * y vertices (xyz), s colours (RGBA per vertex), t/u triangle indices, v/w outline indices.
 */
public final class b_2 {
    public final int kind;
    public final Object y;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;

    public b_2(int kind) {
        this.kind = kind;
        // Head: vertices 0-2; shaft: 3-6.
        float[] vertices = {
                0f, 1f, 0f, -0.35f, 0.4f, 0f, 0.35f, 0.4f, 0f,
                -0.12f, 0.4f, 0f, 0.12f, 0.4f, 0f, 0.12f, -0.9f, 0f, -0.12f, -0.9f, 0f};
        float[] colours = new float[7 * 4];
        for (int i = 0; i < 7; i++) {
            boolean head = i < 3;
            colours[i * 4] = 1f;
            colours[i * 4 + 1] = head ? 0.1f : 1f;
            colours[i * 4 + 2] = head ? 0.1f : 1f;
            colours[i * 4 + 3] = 1f;
        }
        // Each face twice, once per winding, so culling keeps it from either side.
        short[] triangles = {0, 2, 1, 0, 1, 2, 3, 4, 5, 3, 5, 6, 3, 5, 4, 3, 6, 5};
        short[] lines = {0, 2, 2, 4, 4, 5, 5, 6, 6, 3, 3, 1, 1, 0};
        this.y = floats(vertices);
        this.s = floats(colours);
        this.t = triangles;
        this.u = shorts(triangles);
        this.v = lines;
        this.w = shorts(lines);
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static ShortBuffer shorts(short[] values) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
