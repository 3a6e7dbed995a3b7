/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene laid out in camera (screen) space. While it handles a touch itself, the event holds camera
 * coordinates (scene x - camera xMin, y - camera yMin); it is restored afterwards.
 */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	@Override
	protected boolean onOwnSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Camera camera = this.mCamera;
		if (camera == null) {
			return super.onOwnSceneTouchEvent(pSceneTouchEvent);
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		pSceneTouchEvent.set(x - camera.getXMin(), y - camera.getYMin());
		try {
			return super.onOwnSceneTouchEvent(pSceneTouchEvent);
		} finally {
			pSceneTouchEvent.set(x, y);
		}
	}
}
