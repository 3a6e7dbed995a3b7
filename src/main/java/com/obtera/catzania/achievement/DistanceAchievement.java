/*
 * Distance achievement that completes when GameStats distance is at least target; target is
 * protected, and the slow-motion-free subclass reads it.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class DistanceAchievement extends Achievement {
    protected int target;

    public DistanceAchievement(int pTarget) {
        target = pTarget;
        description = "Swing " + target + " m";
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getDistance() >= target) {
            return true;
        }
        return false;
    }
}
