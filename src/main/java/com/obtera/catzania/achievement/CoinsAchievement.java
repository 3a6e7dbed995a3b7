/*
 * Coin achievement that completes when GameStats reports at least target coins; target 100 gives
 * "Collect 100 coins" and completes at 100.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.gamestate.GameStats;

public class CoinsAchievement extends Achievement {
    private int target;

    public CoinsAchievement(int pTarget) {
        target = pTarget;
        description = "Collect " + target + " coins";
    }

    @Override
    public boolean isCompleted() {
        if (GameStats.getInstance().getCoins() >= target) {
            return true;
        }
        return false;
    }
}
