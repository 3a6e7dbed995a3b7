package com.obtera.catzania.data;

/**
 * Animation frames and frame durations (ms). Array lengths differ: catFrames and
 * catFrameDurations have 9 entries, coinFrameDurations 16, bonusFrames and bonusFrameDurations 4,
 * enemyFrames and enemyFrameDurations 8, enemyDeathFrames and enemyDeathFrameDurations 14.
 */
public class LevelTables {
    public final static int catFrames[] = { 
        0, 1, 2, 1, 0, 1, 2, 1, 0
    };

    public final static long catFrameDurations[] = {
        80, 80, 80, 80, 450, 80, 80, 80, 3000
    };

    public final static long coinFrameDurations [] = {
        1000, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25
    };

    public final static int bonusFrames [] = {
        0, 1, 2, 1
    };

    public final static long bonusFrameDurations [] = {
        110, 90, 110, 90
    };

    public final static int enemyFrames [] = {
        0, 1, 2, 3, 4, 5, 6, 7
    };

    public final static long enemyFrameDurations[] = {
        40, 40, 40, 40, 40, 40, 40, 40
    };

    public final static int enemyDeathFrames[] = {
        8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21
    };

    public final static long enemyDeathFrameDurations[] = {
        50, 50, 50,
        25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25
    };
}
