/*
 * Static layout tables for a cat ragdoll of fourteen parts, numbered 0 to 13: draw order, sprite
 * sizes, offsets from parent parts and joint anchors. Every array holds four entries, so any index
 * from 0 to 3 is valid in each of them. Paired parts such as 3 and 4 read one shared size or
 * offset array.
 */
package com.obtera.catzania.data;

import com.badlogic.gdx.math.Vector2;

public class CatFrameData {
    // z-index of each ragdoll part
    public final static int[] part0Z = { 7, 7, 4, 4 };
    public final static int[] part1Z = { 5, 6, 6, 6 };
    public final static int[] part2Z = { 6, 5, 5, 5 };
    /**
     * Draw order between pairs flips at index 3. Part 3 sits above part 5 at indices 0 to 2 (2
     * over 1) but below it at index 3 (1 under 2), and parts 4 and 6 swap the same way (10 over 9,
     * then 9 under 10).
     */
    public final static int[] part3Z = {2, 2, 2, 1};
    public final static int[] part4Z = {10, 10, 10, 9};
    public final static int[] part5Z = {1, 1, 1, 2};
    public final static int[] part6Z = {9, 9, 9, 10};
    /**
     * From part 7 on, each part keeps the same z value at all four indices.
     */
    public final static int[] part7Z = {3, 3, 3, 3};
    public final static int[] part8Z = {8, 8, 8, 8};
    public final static int[] part9Z = {2, 2, 2, 2};
    public final static int[] part10Z = {7, 7, 7, 7};
    public final static int[] part11Z = {8, 8, 8, 8};
    public final static int[] part12Z = {8, 8, 8, 8};
    public final static int[] part13Z = {4, 4, 4, 4};

    // width and height of each ragdoll part
    public final static float[] part0Widths = {32, 32, 32, 32};
    public final static float[] part0Heights = {35, 35, 35, 35};

    /**
     * Part 1's width changes more than any other part's, going 13, 15.3, 25, 17.6, while its
     * height stays 25.
     */
    public final static float[] part1Widths = {13, 15.3f, 25, 17.6f};

    public final static float[] part1Heights = {25, 25, 25, 25};
    public final static float[] part2Widths = { 17, 17, 17, 17 };
    public final static float[] part2Heights = { 17, 17, 17, 17 };
 
    /**
     * One array sizes both parts of a pair, so editing it resizes both; only index 1 differs here,
     * at 6.3 wide.
     */
    public final static float[] part3And4Widths = {4.9f, 6.3f, 4.9f, 4.9f};
    public final static float[] part3And4Heights = {14.7f, 14.7f, 14.7f, 14.7f};
    public final static float[] part5And6Widths = {5.14f, 5.14f, 5.14f, 5.14f};

    public final static float[] part5And6Heights = {13.78f, 13.78f, 13.78f, 13.78f};
    public final static float[] part7And8Widths = {12.15f, 12.15f, 12.15f, 12.15f};
    public final static float[] part7And8Heights = {18.69f, 18.69f, 18.69f, 18.69f};

    public final static float[] part9And10Widths = {4.44f, 4.44f, 4.44f, 4.44f};
    public final static float[] part9And10Heights = {14.01f, 14.01f, 14.01f, 14.01f};

    public final static float[] part11And12Widths = {7, 7, 7, 7};
    public final static float[] part11And12Heights = {3.74f, 3.74f, 3.74f, 3.74f};

    public final static float[] part13Widths = {14, 14, 14, 14};
    public final static float[] part13Heights = {35, 35, 35, 35};

    // offsets of the parts from their parents, and joint anchors
    public final static Vector2[] part1Offsets = {
        new Vector2(15.81f, 29.18f),
        new Vector2(14.66f, 30.18f),
        new Vector2(7.13f, 32.18f),
        new Vector2(12.51f, 32.18f)
    };

    /**
     * Only x changes across indices; y stays 17.28 in all four entries.
     */
    public final static Vector2[] part2Offsets = {
        new Vector2(-3.74f, 17.28f),
        new Vector2(-1.59f, 17.28f),
        new Vector2(4.76f, 17.28f),
        new Vector2(0.06f, 17.28f)
    };

    public final static Vector2[] part3And4Offsets = {
        new Vector2(2.1f, 6.07f),
        new Vector2(3.05f, 5.57f),
        new Vector2(11.1f, 5.07f),
        new Vector2(5.8f, 5.07f)
    };
    

    /**
     * Index 1 is the only entry that differs, moving x from 2.34 to 3.04.
     */
    public final static Vector2[] part5And6Offsets = {
        new Vector2(2.34f, 11.91f),
        new Vector2(3.04f, 11.91f),
        new Vector2(2.34f, 11.91f),
        new Vector2(2.34f, 11.91f)
    };

    /**
     * Parts 1 and 2 have both A and B anchor sets, while parts 3 and 4 have only an A set.
     */
    public final static Vector2[] part1AnchorsA = {
        new Vector2(2.22f, 12.50f),
        new Vector2(2.22f, 13.50f),
        new Vector2(4.72f, 15.50f),
        new Vector2(1.22f, 15.50f)
    };

    public final static Vector2[] part2AnchorsA = {
        new Vector2(0.82f, 5.84f),
        new Vector2(1.82f, 5.84f),
        new Vector2(3.32f, 5.84f),
        new Vector2(2.32f, 5.84f)
    };

    public final static Vector2[] part3And4AnchorsA = {
        new Vector2(-2.45f, -3.97f),
        new Vector2(-1.95f, -4.47f),
        new Vector2(0.55f, -4.97f),
        new Vector2(-1.05f, -4.97f)
    };

    /**
     * Every entry holds the same point except index 2, where x becomes 1.09; index 2 is also the
     * outlier in part1AnchorsA and part1Offsets.
     */
    public final static Vector2[] part1AnchorsB = {
        new Vector2(-4.09f, -11.68f),
        new Vector2(-4.09f, -11.68f),
        new Vector2(1.09f, -11.68f),
        new Vector2(-4.09f, -11.68f)
    };

    public final static Vector2[] part2AnchorsB = {
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f)
    };
}
