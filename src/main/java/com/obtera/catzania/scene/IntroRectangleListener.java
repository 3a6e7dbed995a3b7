/*
 * Reacts to the end of the second intro picture's modifier sequence. It queues removal of that
 * picture and its two side rectangles on the update thread. It then adds the next intro stage at
 * once.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.modifier.IModifier;

class IntroRectangleListener implements IEntityModifierListener {
	final IntroScene scene;
	private final Rectangle leftRect;
	private final Rectangle rightRect;

	IntroRectangleListener(IntroScene scene, Rectangle leftRect, Rectangle rightRect) {
		this.scene = scene;
		this.leftRect = leftRect;
		this.rightRect = rightRect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		SceneManager.getInstance().getEngine().runOnUpdateThread(new IntroRectangleCleanupRunnable(this, leftRect, rightRect));
		// Runs before the queued removal does, so the next picture is attached while the old
		// entities are still children for a moment.
		scene.addSecondSprite();		
	}
}
