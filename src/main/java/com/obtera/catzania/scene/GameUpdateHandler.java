package com.obtera.catzania.scene;

import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.spawn.SpawnerRegistry;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

class GameUpdateHandler implements IUpdateHandler {

	final GameScene scene;

	GameUpdateHandler(final GameScene pScene) {
		super();
		scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		// burn magnet time in every tick
		GameStats.getInstance().burnMagnetTime(pSecondsElapsed);

		// Below 4 s of magnet time the warning sprite starts receiving updates. Nothing in this
		// handler turns its updates off again.
		if (GameStats.getInstance().getMagnetTime() < 4f) {
			scene.warningSprite.setIgnoreUpdate(false);
		}

		// Visibility is set again every frame from hasMagnet, separately from the update flag above.
		if (GameStats.getInstance().hasMagnet()) {
			scene.warningSprite.setVisible(true);
		} else {
			scene.warningSprite.setVisible(false);
		}

		// Magnet and warning handling run before this return, so they apply even when no animated
		// sprites are active.
		if (SpawnerRegistry.getPulsingAnimSpawner().getSprites().isEmpty()) return;

		// find animated sprites that have passed the screen
		for (int i = 0; i < SpawnerRegistry.getPulsingAnimSpawner().getSprites().size(); i++) {

			final AnimatedSprite obstacle = SpawnerRegistry.getPulsingAnimSpawner().getSprites().get(i);

			// One sprite more than 1800 behind the player is recycled per frame; the pending one
			// spawns within 1800 ahead.
			if (scene.player.getSprite(0).getX() - obstacle.getX() > 1800) {
				SpawnerRegistry.getPulsingAnimSpawner().removeSprite(obstacle);
				break;
			}
		}

		final AnimatedSprite obs = SpawnerRegistry.getPulsingAnimSpawner().getLastSprite();

		if (obs != null) {
			if (obs.getX() - scene.player.getSprite(0).getX() < 1800) SpawnerRegistry.getPulsingAnimSpawner().spawn();
		}
	}

	@Override
	public void reset() {
	}
}
