/*
 * Costume achievement that completes only when none of the four store slots 0 to 3 reports level
 * 2; any other level counts as done.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.storage.GameStore;

public class CostumesAchievement extends Achievement {
    public CostumesAchievement() {
        description = "Unlock all costumes";
    }

    @Override
    public boolean isCompleted() {
        for (int i = 0; i < 4; i++) {
            if (GameStore.getInstance().getSlotLevel(i) == 2) {
                return false;
            }
        }
        return true;
    }
}
