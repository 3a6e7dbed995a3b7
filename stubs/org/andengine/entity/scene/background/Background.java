/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** A scene's clear colour. */
public class Background {
	/**
	 * The colour is ignored here; AndEngine's Background keeps it and clears the screen with it.
	 */
	public Background(final Color pColor) {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this(new Color(pRed, pGreen, pBlue));
	}
}
