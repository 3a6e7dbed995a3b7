/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine.options;

/** Nothing is drawn. */
public class RenderOptions {
	/**
	 * Ignored here, while AndEngine stores it.
	 */
	public RenderOptions setDithering(final boolean pDithering) {
		return this;
	}
}
