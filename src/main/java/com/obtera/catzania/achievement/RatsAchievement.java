/*
 * Rat achievement that completes when GameStats reports at least target kills; target 50 gives
 * "Kill 50 rats" and completes at 50 kills.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class RatsAchievement extends Achievement {
    private int target;

    public RatsAchievement(int pTarget) {
        target = pTarget;
        description = "Kill " + target + " rats";
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getKills() >= target) {
            return true;
        }
        return false;
    }
}
