/*
 * Adds a suffix to the inherited text, giving for example "Swing 300 m without using slowmotion",
 * and completes when the GameStats best distance reaches the inherited target.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class SlowmotionFreeDistanceAchievement extends DistanceAchievement {

    public SlowmotionFreeDistanceAchievement(int pTarget) {
        super(pTarget);
        description += " without using slowmotion";
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getBestDistance() >= target) {
            return true;
        }
        return false;
    }
}
