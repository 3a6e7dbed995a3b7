/*
 * Base for menus drawn as a CameraScene that also follow the Screen lifecycle.
 */
package com.obtera.catzania.gameplay.dialog;

import org.andengine.entity.scene.CameraScene;

public abstract class AbstractCameraMenuScene extends CameraScene implements Screen {
	public AbstractCameraMenuScene() {
		super();
	}

}
