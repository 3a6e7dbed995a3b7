/*
 * Detaches the second intro picture (sprites[1]) and the two black rectangles that slid apart over
 * it. The rectangle listener queues this on the update thread once that picture's modifier
 * sequence ends.
 */
package com.obtera.catzania.scene;

import org.andengine.entity.primitive.Rectangle;

class IntroRectangleCleanupRunnable implements Runnable {
	final IntroRectangleListener listener;
	private final Rectangle leftRect;
	private final Rectangle rightRect;

	IntroRectangleCleanupRunnable(IntroRectangleListener listener, Rectangle leftRect, Rectangle rightRect) {
		this.listener = listener;
		this.leftRect = leftRect;
		this.rightRect = rightRect;
	}

	@Override
	public void run() {
		listener.scene.detachChild(listener.scene.sprites[1]);
		listener.scene.detachChild(leftRect);
		listener.scene.detachChild(rightRect);
	}
}
