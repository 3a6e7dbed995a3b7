package com.obtera.catzania.scene;

import org.andengine.engine.handler.IUpdateHandler;

class PendingResetHandler implements IUpdateHandler {

	final GameScene scene;

	PendingResetHandler(final GameScene pScene) {
		super();
		this.scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// handle a pending crash on the next update step
		if (scene.crashed) {
			// Runs once per crash: the player is untied if still tied, then the flag is cleared so
			// later frames do nothing.
			if (scene.player.isLaunched()) {
				// release the player if it is still tied
				scene.player.release();
			}
			scene.crashed = false;
		}
	}

	@Override
	public void reset() {
	}
}
