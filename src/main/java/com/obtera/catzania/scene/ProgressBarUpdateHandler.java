package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.airship.Range;
import com.obtera.catzania.effects.EffectsLayer;

import org.andengine.engine.handler.IUpdateHandler;

class ProgressBarUpdateHandler implements IUpdateHandler {

	final GameScene scene;

	ProgressBarUpdateHandler(final GameScene pScene) {
		super();
		scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// this update handler handles all the updates related to the progress bar status. It handles both
		// filling and burning states of the progress bar
		final GameStats gameStats = GameStats.getInstance();

		// While thrown, power is neither drained nor refilled and the bar keeps its last size.
		if (!gameStats.isThrown()) {

			// Slow motion drains 25 power per second, about 0.42 per frame at 60 fps. Otherwise power
			// refills at getPowerRegen per second.
			if (gameStats.isSlowMotion()) {
				// drain the power in slow motion
				gameStats.addPower(-25f * pSecondsElapsed);

				// Landing logic runs only on the frame power reads exactly 0.
				if (gameStats.getPower() == 0f) {
					// when the power is drained, stop slow motion and hide the pulse layer
					gameStats.setSlowMotion(scene.physicsWorld, false);
					EffectsLayer.getInstance().hidePulseLayer();

					// return the frame back to the normal frame
					scene.toggleSprite.setCurrentTileIndex(0);

					// switch the looping sound depending on the range of the next obstacle
					if (scene.airship.getRangeBand() == Range.NEAR) {
						// Loop 3 follows when the next obstacle is NEAR, loop 1 otherwise,
						// matching the choice made in the distance HUD.
						SoundManager.getInstance().playLoop(3);
					} else {
						SoundManager.getInstance().playLoop(1);
					}

					// Loop 2 is paused after the ground loop has been started.
					SoundManager.getInstance().pauseSound(2);
				}

			} else {
				// refill the power outside slow motion
				gameStats.addPower(gameStats.getPowerRegen() * pSecondsElapsed);
			}

			// The power fraction scales both the sprite width (max 217) and the texture width (max
			// 406); e.g. half power gives 108.5 and 203.
			final float factor = gameStats.getPower() / gameStats.getMaxPower();
			// update the progress bar sprite
			scene.progressBar.setWidth(factor * 217f);
			// resize the progress bar texture region
			scene.progressBar.getTextureRegion().setTextureWidth(factor * 406f);
			// Texture coordinates must be rebuilt after the region width changes, or the bar keeps
			// drawing the old slice.
			scene.progressBar.getVertexBufferObject().onUpdateTextureCoordinates(scene.progressBar);
		}
	}

	@Override
	public void reset() {
	}
}
