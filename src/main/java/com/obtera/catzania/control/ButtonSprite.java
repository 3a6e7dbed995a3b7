/*
 * Turns raw touch events into clicks for a sprite. handleTouch records whether the current gesture
 * began on the button, and calls the listener when the gesture also ends on it. A touch counts
 * only while the button and every parent up to a scene are visible.
 */
package com.obtera.catzania.control;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite button. An up inside after a down inside is a click. Touches come as a registered touch
 * area or through handleTouch from a scene's listener, both in scene coordinates; the pressed
 * flag is cleared by the click, so a gesture seen by both ways still clicks once.
 */
public class ButtonSprite extends Sprite {
	private final ButtonClickListener listener;
	private boolean pressed;

	public ButtonSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ButtonClickListener pListener) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		listener = pListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return handleTouch(pSceneTouchEvent);
	}

	/**
	 * @return true when the touch is on this button and it takes touches.
	 */
	public boolean handleTouch(TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		// Hit-testing uses the event's scene coordinates. A hidden button, or one that is not
		// under a scene, is never inside.
		final boolean inside = isTouchable() && contains(x, y);

		if (pSceneTouchEvent.isActionDown()) {
			// A down outside the button clears any earlier press, so a gesture must start on the
			// button to click.
			pressed = inside;
		} else if (pSceneTouchEvent.isActionUp()) {
			// Moves in between change nothing; only where the up lands matters, so dragging out
			// and back in still clicks.
			final boolean click = pressed && inside;
			pressed = false;
			if (click) {
				final float[] local = convertSceneToLocalCoordinates(x, y);
				listener.onClick(this, local[0], local[1]);
			}
		} else if (pSceneTouchEvent.isActionCancel()) {
			pressed = false;
		}
		// Reports whether the touch hit the button, not whether it clicked.
		return inside;
	}

	/**
	 * Visible, under visible parents, up to a scene.
	 */
	private boolean isTouchable() {
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
			if (entity instanceof Scene) {
				return true;
			}
		}
		// Reached when the chain of parents ends without a scene, as for a detached button.
		return false;
	}
}
