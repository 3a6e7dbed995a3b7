/*
 * A ParallaxBackground entity built from a factor and a sprite; the orientation flag is accepted
 * and dropped, so every layer scrolls as ParallaxEntity does.
 */
package com.obtera.catzania.control;

import org.andengine.entity.scene.background.ParallaxBackground.ParallaxEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * One background layer: its sprite repeats across the view and shifts by the factor times the
 * parallax value.
 */
public class ParallaxLayer extends ParallaxEntity {

	/**
	 * @param pVertical always false in the game; nothing reads it.
	 */
	public ParallaxLayer(float pParallaxFactor, boolean pVertical, Sprite pSprite) {
		super(pParallaxFactor, pSprite);
	}
}
