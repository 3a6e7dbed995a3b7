package com.obtera.catzania.data;

/**
 * All five arrays have six entries indexed alike, by upgrade level. Bomb powers are negative, and
 * item spacings fall from 1 to 0.35.
 */
public class StatTable {
    public final static float maxPowers[] = {
        100, 120, 140, 160, 180, 200 
    };

    public final static float powerRegens[] = {
        5, 7, 9, 12, 15, 20
    };

    public final static float magnetDurations[] = {
        10, 13, 16, 20, 25, 30
    };

	public final static float bombPowers[] = {
        -800, -900, -1000, -1100, -1200, -1500
    };

    public final static float itemSpacings [] = {
        1, 0.9f, 0.8f, 0.65f, 0.5f, 0.35f
    };
}
