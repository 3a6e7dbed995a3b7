/*
 * Bomb-use achievement that completes once GameStats reports at least target bombs used.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class BombAchievement extends Achievement {
    private int target;

    public BombAchievement(int pTarget) {
        target = pTarget;
        if (target == 1) {
            description = "Use bomb once";
        } else if (target == 2) {
            description = "Use bomb twice";
        } else {
            // Other targets use the number, so 3 gives "Use bomb 3 times".
            description = "Use bomb " + target + " times";
        }
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getBombsUsed() >= target) {
            return true;
        }
        return false;
    }
}
