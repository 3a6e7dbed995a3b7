package com.obtera.catzania.data;

/**
 * Array lengths differ: flags and costs have 9 entries, rewards 16, counts and prices 4, levels
 * and durations 8, thresholds and bonuses 14. An index that is valid for one array may overflow
 * another.
 */
public class LevelTables {
    public final static int flags[] = { 
        0, 1, 2, 1, 0, 1, 2, 1, 0
    };

    public final static long costs[] = {
        80, 80, 80, 80, 450, 80, 80, 80, 3000
    };

    public final static long rewards [] = {
        1000, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25
    };

    public final static int counts [] = {
        0, 1, 2, 1
    };

    public final static long prices [] = {
        110, 90, 110, 90
    };

    public final static int levels [] = {
        0, 1, 2, 3, 4, 5, 6, 7
    };

    public final static long durations[] = {
        40, 40, 40, 40, 40, 40, 40, 40
    };

    public final static int thresholds[] = {
        8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21
    };

    public final static long bonuses[] = {
        50, 50, 50,
        25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25
    };
}
