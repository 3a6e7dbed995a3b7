/*
 * Runnable that removes a finished animated sprite from SpawnerHolder's spawner. It is queued with
 * runOnUpdateThread, so the removal happens on the engine's update thread rather than inside the
 * animation callback.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.enemy.SpawnerHolder;

import org.andengine.entity.sprite.AnimatedSprite;

class SpriteRemovalTask implements Runnable {

	final AnimationFinishListener listener;
	private final AnimatedSprite sprite;

	SpriteRemovalTask(final AnimationFinishListener pListener, final AnimatedSprite pSprite) {
		this.listener = pListener;
		this.sprite = pSprite;
	}

	@Override
	public void run() {
		SpawnerHolder.getSpawner().removeSprite(sprite);
	}

}
