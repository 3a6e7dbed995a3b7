/*
 * Ends the third intro stage: it detaches the still picture directly inside the modifier callback
 * and then starts the fourth stage through addThirdSprite.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class IntroSecondSpriteListener implements IEntityModifierListener {
	final IntroScene scene;

	IntroSecondSpriteListener(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		scene.detachChild(scene.sprites[2]);
		scene.addThirdSprite();
	}
}
