/*
 * Score achievement that completes when the GameStats score reaches target; target 1000 gives
 * "Score 1000 points" and completes at 1000 or more.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class ScoreAchievement extends Achievement {
    private int target;

    public ScoreAchievement(int pTarget) {
        target = pTarget;
        description = "Score " + target + " points";
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getScore() >= target) {
            return true;
        }
        return false;
    }
}
