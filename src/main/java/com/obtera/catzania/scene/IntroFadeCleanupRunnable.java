/*
 * Removes the fade rectangle and the last intro picture (sprites[4]) from the intro scene. The
 * fade listener queues it to run on the engine's update thread.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.primitive.Rectangle;

class IntroFadeCleanupRunnable implements Runnable {
	final IntroFadeListener listener;
	private final Rectangle fadeRect;

	IntroFadeCleanupRunnable(IntroFadeListener listener, Rectangle fadeRect) {
		this.listener = listener;
		this.fadeRect = fadeRect;
	}

	@Override
	public void run() {
		listener.scene.detachChild(fadeRect);
		listener.scene.detachChild(listener.scene.sprites[4]);
	}
}
