/*
 * Waits for the delay on the last intro picture to finish. It then queues removal of the fade
 * overlay and that picture on the update thread. Right away, without waiting for that removal, it
 * starts the scene's one-second timer that leaves the intro.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.modifier.IModifier;

class IntroFadeListener implements IEntityModifierListener {
	final IntroScene scene;
	private final Rectangle fadeRect;

	IntroFadeListener(IntroScene scene, Rectangle fadeRect) {
		this.scene = scene;
		this.fadeRect = fadeRect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		SceneManager.getInstance().getEngine().runOnUpdateThread(new IntroFadeCleanupRunnable(this, fadeRect));
		scene.startTimer();
	}
}
