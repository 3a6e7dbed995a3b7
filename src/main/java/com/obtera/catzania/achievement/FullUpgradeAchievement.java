package com.obtera.catzania.achievement;

import com.obtera.catzania.data.Catalog;
import com.obtera.catzania.storage.GameStore;

public class FullUpgradeAchievement extends Achievement {
    private int upgradeIndex;

    /**
     * upgradeIndex indexes Catalog.upgrades, so it must be a valid index there.
     */
    public FullUpgradeAchievement(int pUpgradeIndex) {
        upgradeIndex = pUpgradeIndex;
        description = "Full upgrade " + Catalog.upgrades[upgradeIndex].title;
    }

    @Override
    public boolean isCompleted() {
        GameStore store = GameStore.getInstance();
        // Indexes 0 to 5 map to upgrades A to F, and only a level of exactly 5 completes. Any other
        // index never completes.
        switch (upgradeIndex) {
        case 0:
            if (store.getUpgradeA() == 5) {
                return true;
            }
            break;
        case 1:
            if (store.getUpgradeB() == 5) {
                return true;
            }
            break;
        case 2:
            if (store.getUpgradeC() == 5) {
                return true;
            }
            break;
        case 3:
            if (store.getUpgradeD() == 5) {
                return true;
            }
            break;
        case 4:
            if (store.getUpgradeE() == 5) {
                return true;
            }
            break;
        case 5:
            if (store.getUpgradeF() == 5) {
                return true;
            }
            break;
        }
        return false;
    }
}
