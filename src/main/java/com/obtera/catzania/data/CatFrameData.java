package com.obtera.catzania.data;

import com.badlogic.gdx.math.Vector2;

/**
 * Every array holds one entry per cat, and all use the same cat order. A cat index beyond any
 * array's length throws ArrayIndexOutOfBoundsException, so a new cat needs an entry in each array.
 */
public class CatFrameData {
    //number of frames for each state of each cat
    public final static int[] frameCounts = { 7, 7, 4, 4 };
    /**
     * Rows times columns gives the cells in each cat's grid: 5 × 6 = 30 for the first cat and 6 ×
     * 5 = 30 for the others.
     */
    public final static int[] rowCounts = { 5, 6, 6, 6 };
    public final static int[] columnCounts = { 6, 5, 5, 5 };
    /**
     * Only the fourth cat's jump, slide, land and attack counts differ from the other three, so
     * these can't be merged into one shared value.
     */
    public final static int[] jumpFrames = {2, 2, 2, 1};
    public final static int[] slideFrames = {10, 10, 10, 9};
    public final static int[] landFrames = {1, 1, 1, 2};
    public final static int[] attackFrames = {9, 9, 9, 10};
    public final static int[] hurtFrames = {3, 3, 3, 3};
    public final static int[] idleFrames = {8, 8, 8, 8};
    public final static int[] deathFrames = {2, 2, 2, 2};
    public final static int[] runFrames = {7, 7, 7, 7};
    public final static int[] climbFrames = {8, 8, 8, 8};
    public final static int[] duckFrames = {8, 8, 8, 8};
    public final static int[] glideFrames = {4, 4, 4, 4};

    //size of each frame for each cat
    public final static float[] frameWidths = {32, 32, 32, 32};
    public final static float[] frameHeights = {35, 35, 35, 35};

    //jump height
    public final static float[] jumpHeights = {13, 15.3f, 25, 17.6f};

    public final static float[] stepDistances = {25, 25, 25, 25};
    public final static float[] stepWidths = { 17, 17, 17, 17 };
    public final static float[] stepHeights = { 17, 17, 17, 17 };
 
    //body dimensions
    public final static float[] hitboxWidths = {4.9f, 6.3f, 4.9f, 4.9f};
    public final static float[] hitboxHeights = {14.7f, 14.7f, 14.7f, 14.7f};
    public final static float[] hitboxRadii = {5.14f, 5.14f, 5.14f, 5.14f};

    public final static float[] bodyWidths = {13.78f, 13.78f, 13.78f, 13.78f};
    public final static float[] bodyHeights = {12.15f, 12.15f, 12.15f, 12.15f};
    public final static float[] bodyRadii = {18.69f, 18.69f, 18.69f, 18.69f};

    public final static float[] armWidths = {4.44f, 4.44f, 4.44f, 4.44f};
    public final static float[] armHeights = {14.01f, 14.01f, 14.01f, 14.01f};

    public final static float[] tailWidths = {7, 7, 7, 7};
    public final static float[] tailHeights = {3.74f, 3.74f, 3.74f, 3.74f};

    public final static float[] spanWidths = {14, 14, 14, 14};
    public final static float[] spanHeights = {35, 35, 35, 35};

    //body part offsets
    public final static Vector2[] headOffsets = {
        new Vector2(15.81f, 29.18f),
        new Vector2(14.66f, 30.18f),
        new Vector2(7.13f, 32.18f),
        new Vector2(12.51f, 32.18f)
    };

    public final static Vector2[] leftEarOffsets = {
        new Vector2(-3.74f, 17.28f),
        new Vector2(-1.59f, 17.28f),
        new Vector2(4.76f, 17.28f),
        new Vector2(0.06f, 17.28f)
    };

    public final static Vector2[] rightEarOffsets = {
        new Vector2(2.1f, 6.07f),
        new Vector2(3.05f, 5.57f),
        new Vector2(11.1f, 5.07f),
        new Vector2(5.8f, 5.07f)
    };
    

    public final static Vector2[] tailOffsets = {
        new Vector2(2.34f, 11.91f),
        new Vector2(3.04f, 11.91f),
        new Vector2(2.34f, 11.91f),
        new Vector2(2.34f, 11.91f)
    };

    public final static Vector2[] pawOffsets = {
        new Vector2(2.22f, 12.50f),
        new Vector2(2.22f, 13.50f),
        new Vector2(4.72f, 15.50f),
        new Vector2(1.22f, 15.50f)
    };

    public final static Vector2[] footOffsets = {
        new Vector2(0.82f, 5.84f),
        new Vector2(1.82f, 5.84f),
        new Vector2(3.32f, 5.84f),
        new Vector2(2.32f, 5.84f)
    };

    public final static Vector2[] handOffsets = {
        new Vector2(-2.45f, -3.97f),
        new Vector2(-1.95f, -4.47f),
        new Vector2(0.55f, -4.97f),
        new Vector2(-1.05f, -4.97f)
    };

    public final static Vector2[] hipOffsets = {
        new Vector2(-4.09f, -11.68f),
        new Vector2(-4.09f, -11.68f),
        new Vector2(1.09f, -11.68f),
        new Vector2(-4.09f, -11.68f)
    };

    public final static Vector2[] backOffsets = {
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f),
        new Vector2(2.45f, -7.6f)
    };
}
