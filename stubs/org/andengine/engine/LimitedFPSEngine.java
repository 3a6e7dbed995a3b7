/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An Engine running pFramesPerSecond frames a second, each of 1/pFramesPerSecond s. */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		// Slow frames still count 1/fps s, unlike AndEngine's.
		super(pEngineOptions, pFramesPerSecond);
	}
}
