/*
 * Builds a fixed table of achievement objects once, when the class loads, and derives a count from
 * the table's length.
 */
package com.obtera.catzania.data;

import com.obtera.catzania.achievement.Achievement;
import com.obtera.catzania.achievement.BombAchievement;
import com.obtera.catzania.achievement.CoinsAchievement;
import com.obtera.catzania.achievement.CostumesAchievement;
import com.obtera.catzania.achievement.DistanceAchievement;
import com.obtera.catzania.achievement.FullUpgradeAchievement;
import com.obtera.catzania.achievement.MagnetsAchievement;
import com.obtera.catzania.achievement.RatsAchievement;
import com.obtera.catzania.achievement.ScoreAchievement;
import com.obtera.catzania.achievement.SlowmotionFreeDistanceAchievement;

public class AchievementList {
    /**
     * Seven kinds come in groups of four with rising arguments, for example distances 500, 1000,
     * 2000 and 4000. Six FullUpgradeAchievement entries with arguments 0 through 5 and a single
     * CostumesAchievement follow, for 35 entries in all. Inserting or reordering an entry shifts
     * the position of every entry after it.
     */
    public final static Achievement[] achievements = { 
        new DistanceAchievement(500),
        new DistanceAchievement(1000),
        new DistanceAchievement(2000),
        new DistanceAchievement(4000),
        new CoinsAchievement(25),
        new CoinsAchievement(50),
        new CoinsAchievement(100),
        new CoinsAchievement(200),
        new RatsAchievement(5),
        new RatsAchievement(10),
        new RatsAchievement(20),
        new RatsAchievement(30),
        new ScoreAchievement(10000),
        new ScoreAchievement(25000),
        new ScoreAchievement(75000),
        new ScoreAchievement(200000),
        new MagnetsAchievement(3),
        new MagnetsAchievement(6),
        new MagnetsAchievement(10),
        new MagnetsAchievement(20),
        new BombAchievement(1),
        new BombAchievement(3),
        new BombAchievement(5),
        new BombAchievement(7),
        new SlowmotionFreeDistanceAchievement(300),
        new SlowmotionFreeDistanceAchievement(750),
        new SlowmotionFreeDistanceAchievement(1500),
        new SlowmotionFreeDistanceAchievement(2500),
        new FullUpgradeAchievement(0),
        new FullUpgradeAchievement(1),
        new FullUpgradeAchievement(2),
        new FullUpgradeAchievement(3),
        new FullUpgradeAchievement(4),
        new FullUpgradeAchievement(5),
        new CostumesAchievement(),
    };

    /**
     * Computed from the array, so it is 35 now and follows any change to the table without
     * separate upkeep.
     */
    public final static int achievementCount = achievements.length;
}
