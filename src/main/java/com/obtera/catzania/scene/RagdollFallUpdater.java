package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * While the revive flag is set, pushes the player's bodies until the first part is 120 px above the screen height.
 * 
 */
class RagdollFallUpdater implements IUpdateHandler {

    final GameScene owner;

    RagdollFallUpdater(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (owner.hasRevived) {
            /* Apply a small force to every body. */
            for (int i = 0; i < 14; i++) {
                owner.player.getBody(i).applyForce(0.03f, -0.08f, owner.player.getBody(i).getWorldCenter().x, owner.player.getBody(i).getWorldCenter().y, true);
            }

            // With a screenHeight of 480, the flag clears once part 0's y drops below 360.
            if (owner.player.getSprite(0).getY() < MainActivity.screenHeight - 120) {
                owner.hasRevived = false;
            }
        }
    }

    @Override
    public void reset() {
    }
}
