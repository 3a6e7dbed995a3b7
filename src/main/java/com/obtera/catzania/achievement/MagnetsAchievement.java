package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class MagnetsAchievement extends Achievement {
    private int target;

    public MagnetsAchievement(int pTarget) {
        target = pTarget;
        description = "Obtain " + target + " magnets";
    }

    @Override
    public boolean isCompleted() {
        // Progress is read from the magnet count, and reaching the target exactly counts as
        // complete.
        if (GameStats.getInstance().getMagnets() >= target) {
            return true;
        }
        return false;
    }
}
