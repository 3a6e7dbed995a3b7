/*
 * Each frame, it recycles and refills the range-anim spawner's obstacles around the player. It
 * removes at most one obstacle that lies more than 1800 units behind the player's first sprite. It
 * then spawns one more obstacle whenever the last one is less than 1800 units ahead.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.spawn.SpawnerRegistry;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

class ObstacleCleanupHandler implements IUpdateHandler {

	final GameScene scene;

	ObstacleCleanupHandler(final GameScene pScene) {
		super();
		this.scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		// With no obstacles, the handler returns before spawning, so new obstacles only follow an
		// existing one.
		if (SpawnerRegistry.getRangeAnimSpawner().getSprites().isEmpty()) return;

		// find obstacles that have passed the screen
		for (int i = 0; i < SpawnerRegistry.getRangeAnimSpawner().getSprites().size(); i++) {

			final AnimatedSprite obstacle = SpawnerRegistry.getRangeAnimSpawner().getSprites().get(i);

			// For example, a player at x 3000 and an obstacle at x 1100 give 1900 > 1800, so the
			// obstacle is removed; the break ends the loop over the list that was just changed.
			if (scene.player.getSprite(0).getX() - obstacle.getX() > 1800) {
				SpawnerRegistry.getRangeAnimSpawner().removeSprite(obstacle);
				break;
			}
		}

		final AnimatedSprite obs = SpawnerRegistry.getRangeAnimSpawner().getLastSprite();

		if (obs != null) {
			// At most one obstacle is added per frame, so a gap wider than one spawn closes over
			// several frames.
			if (obs.getX() - scene.player.getSprite(0).getX() < 1800) SpawnerRegistry.getRangeAnimSpawner().spawn();
		}
	}

	@Override
	public void reset() {
	}
}
