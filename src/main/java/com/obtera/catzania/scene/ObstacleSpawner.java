/*
 * Per-frame handler that recycles at most one building column per frame once it lies more than
 * 1800 px behind the player's first sprite. When the last column is under 1800 px ahead, it asks
 * BuildingManager for new columns, passing the player's furthest distance. An empty column list
 * skips both steps.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.g.buildings.BuildingColumn;
import com.obtera.catzania.g.buildings.BuildingManager;

import org.andengine.engine.handler.IUpdateHandler;

class ObstacleSpawner implements IUpdateHandler {

    final GameScene owner;

    ObstacleSpawner(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!BuildingManager.getColumns().isEmpty()) {
            for (int i = 0; i < BuildingManager.getColumns().size(); i++) {

                final BuildingColumn b = BuildingManager.getColumns().get(i);
                if (owner.player.getSprite(0).getX() - b.getX() > 1800) {
                    BuildingManager.recycleColumn(b);
                    break;
                }
            }

            final BuildingColumn anchor = BuildingManager.getLastColumn();
            if (anchor != null && anchor.getX() - owner.player.getSprite(0).getX() < 1800) {
                // For example, with the last column at 6000 and the player at 4500, the gap is
                // 1500, which is under 1800, so more columns spawn.
                BuildingManager.spawnColumns(owner.player.getFurthestDistance());
            }
        }
    }

    @Override
    public void reset() {
    }
}
