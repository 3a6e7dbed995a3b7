/*
 * Ends the fourth intro stage. It detaches the sliding picture directly in the callback and then
 * adds the fade-out overlay and the last picture through addFadeOutOverlay.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class IntroThirdSpriteListener implements IEntityModifierListener {
	final IntroScene scene;

	IntroThirdSpriteListener(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.detachChild(scene.sprites[3]);
		scene.addFadeOutOverlay();
	}
}
