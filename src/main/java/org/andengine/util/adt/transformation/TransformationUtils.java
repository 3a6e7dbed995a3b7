/*
 * Static helpers for 2D affine transforms, where a point maps to (a*x + c*y + tx, b*x + d*y + ty).
 * Results go into objects the caller passes in.
 */
package org.andengine.util.adt.transformation;

public class TransformationUtils {

    /**
     * Example: a=2, d=4, b=c=0, tx=6, ty=8 gives det=8, a=0.5, d=0.25, tx=-3 and ty=-2, so (8,12)
     * maps back to (1,1). A det of 0 gives infinite or NaN entries.
     */
    public static Transformation invert(final Transformation from, final Transformation to) {
        final float det = from.a * from.d - from.b * from.c;
        to.a = from.d / det;
        to.b = -from.b / det;
        to.c = -from.c / det;
        to.d = from.a / det;
        to.tx = (from.c * from.ty - from.d * from.tx) / det;
        to.ty = (-from.a * from.ty + from.b * from.tx) / det;
        return to;
    }

    public static float[] transform(final Transformation from, final float vx, final float vy, final float[] to) {
        to[0] = from.a * vx + from.c * vy + from.tx;
        to[1] = from.b * vx + from.d * vy + from.ty;
        return to;
    }

    /**
     * An odd-length array leaves its last element unchanged.
     */
    public static void transformNormal(final Transformation from, final float[] tmp) {
        int i = 0;
        float e;
        float f;

        // Transforms each (x, y) pair in place, ignoring translation.
        for (int count = tmp.length >> 1; --count >= 0; i += 2) {
            e = tmp[i];
            f = tmp[i + 1];
            tmp[i] = from.a * e + from.c * f;
            tmp[i + 1] = from.b * e + from.d * f;
        }
    }

}
