/*
 * Removes an animated sprite once its animation has ended; the start, frame and loop callbacks do
 * nothing. The removal is not done inside the animation callback. Instead it is posted to the
 * engine's update thread as a SpriteRemovalTask, which takes the sprite out of SpawnerHolder's
 * spawner.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class AnimationFinishListener implements IAnimationListener {

	final GameScene scene;
	private final AnimatedSprite sprite;

	AnimationFinishListener(final GameScene pScene, final AnimatedSprite pSprite) {
		this.scene = pScene;
		this.sprite = pSprite;
	}

	@Override
	public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {

	}

	@Override
	public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {

	}

	@Override
	public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {

	}

	@Override
	public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {

		// remove the sprite after the animation finished; this is scheduled on the engine's update thread
		SceneManager.getInstance().getEngine().runOnUpdateThread(new SpriteRemovalTask(this, sprite));

	}

}
