/*
 * Ends the first intro stage. It detaches the panning picture, stops the looping sound that
 * addIntroSprite started under the same id, and builds the curtain stage through
 * addFadeRectangles.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class IntroSpriteFinishedListener implements IEntityModifierListener {
	final IntroScene scene;

	IntroSpriteFinishedListener(IntroScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.detachChild(scene.sprites[0]);
		SoundManager.getInstance().stopSound(4);

		scene.addFadeRectangles();
	}
}
