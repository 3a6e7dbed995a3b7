/*
 * Each frame, keeps the camera's left bound at most 1800 px behind the player's first sprite and
 * never lets it move back; the other bounds stay far open above and ahead, with the bottom at
 * screen height.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * Handles camera boundary constraints.
 * 
 */
class CameraBoundsUpdater implements IUpdateHandler {

    final GameScene owner;
    private final BoundCamera camera;

    CameraBoundsUpdater(final GameScene owner, final BoundCamera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // For example, a player at 5000 gives 3200; if the player drops back to 4000, 2200 loses
        // to 3200 and the bound stays.
        owner.cameraOffset = Math.max(owner.cameraOffset, owner.player.getSprite(0).getX() - 1800);
        camera.setBounds(owner.cameraOffset, -99999, owner.player.getSprite(0).getX() + 99999, MainActivity.screenHeight);
    }

    @Override
    public void reset() {
    }
}
