/*
 * Builds the arrow's geometry in the constructor and keeps it in direct, native-order buffers,
 * each positioned at zero so reading starts at the first value. The geometry is the same for every
 * kind; kind is only stored.
 */
package app.compass.ar;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Mesh holder selected by kind; kind 2 is the AR arrow, flat in the XY plane and pointing to +Y:
 * vertices (xyz), colours (RGBA per vertex), triangle indices and outline indices, each index
 * array also as a buffer.
 */
public final class ArrowMesh {
    public final int kind;
    public final FloatBuffer vertices;
    public final FloatBuffer colours;
    public final short[] triangleIndices;
    public final ShortBuffer triangleBuffer;
    public final short[] lineIndices;
    public final ShortBuffer lineBuffer;

    public ArrowMesh(int kind) {
        this.kind = kind;
        // Head: vertices 0-2; shaft: 3-6.
        float[] vertices = {
                0f, 1f, 0f, -0.35f, 0.4f, 0f, 0.35f, 0.4f, 0f,
                -0.12f, 0.4f, 0f, 0.12f, 0.4f, 0f, 0.12f, -0.9f, 0f, -0.12f, -0.9f, 0f};
        // Four floats per vertex: head vertices get (1, 0.1, 0.1, 1), a near red, and shaft
        // vertices get (1, 1, 1, 1), white.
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
        // Index pairs are segments tracing the outline 0, 2, 4, 5, 6, 3, 1 and back to 0, so the
        // steps between head and shaft are drawn too.
        short[] lines = {0, 2, 2, 4, 4, 5, 5, 6, 6, 3, 3, 1, 1, 0};
        this.vertices = floats(vertices);
        this.colours = floats(colours);
        this.triangleIndices = triangles;
        this.triangleBuffer = shorts(triangles);
        this.lineIndices = lines;
        this.lineBuffer = shorts(lines);
    }

    private static FloatBuffer floats(float[] values) {
        // Sizes are exact at 4 bytes per float and 2 per short; position(0) undoes the advance
        // that put leaves.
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
