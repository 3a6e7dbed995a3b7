package com.obtera.catzania.scene;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Moves the ground body along the x axis to the x position of the player's first body.
 * 
 */
class BodyTransformSync implements IUpdateHandler {

    final GameScene owner;

    BodyTransformSync(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // Only x follows body 0; the ground keeps its own y and angle. Both positions are in
        // physics units.
        owner.groundBody.setTransform(owner.player.getBody(0).getPosition().x, owner.groundBody.getPosition().y, owner.groundBody.getAngle());
    }

    @Override
    public void reset() {
    }
}
