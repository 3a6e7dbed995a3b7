/*
 * Each frame, it recycles and refills the pulsing spawner's sprites around the player. It removes
 * at most one sprite that lies more than 1800 units behind the player's first sprite. It then
 * spawns one new sprite whenever the last sprite is less than 1800 units ahead, so the strip ahead
 * stays filled.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.spawn.SpawnerRegistry;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

class CoinCleanupHandler implements IUpdateHandler {

	final GameScene scene;

	CoinCleanupHandler(final GameScene pScene) {
		super();
		scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		// An empty list returns here, so spawning can only continue from an existing sprite.
		if (SpawnerRegistry.getPulsingSpawner().getSprites().isEmpty()) return;

		// find sprites that have passed the screen
		for (int i = 0; i < SpawnerRegistry.getPulsingSpawner().getSprites().size(); i++) {

			final AnimatedSprite obstacle = SpawnerRegistry.getPulsingSpawner().getSprites().get(i);

			// For example, a player at x 2500 and a sprite at x 600 give 1900 > 1800, so that
			// sprite is removed; the break stops the loop over the list that was just changed.
			if (scene.player.getSprite(0).getX() - obstacle.getX() > 1800) {
				SpawnerRegistry.getPulsingSpawner().removeSprite(obstacle);
				break;
			}
		}

		final AnimatedSprite obs = SpawnerRegistry.getPulsingSpawner().getLastSprite();

		if (obs != null) {
			// This spawns at most one sprite per frame; if the spawn does not push the last sprite
			// 1800 ahead, spawning continues on the next frame.
			if (obs.getX() - scene.player.getSprite(0).getX() < 1800) SpawnerRegistry.getPulsingSpawner().spawn();
		}
	}

	@Override
	public void reset() {
	}
}
