/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.util.color;

/** An RGBA colour, each channel 0..1. */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	/**
	 * Ignores every channel, unlike AndEngine, which stores them.
	 */
	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
	}
}
