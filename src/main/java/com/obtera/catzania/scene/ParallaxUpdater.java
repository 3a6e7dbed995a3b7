/*
 * Each frame, sets the game scene's parallax background value to the camera's left bound from
 * getXMin, so the background scrolls with that bound.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * Updates the parallax background depending on the camera's left bound.
 * 
 */
class ParallaxUpdater implements IUpdateHandler {

    final GameScene owner;
    private final BoundCamera camera;

    ParallaxUpdater(final GameScene owner, final BoundCamera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        owner.parallaxBackground.setParallaxValue(camera.getXMin());
    }

    @Override
    public void reset() {
    }
}
