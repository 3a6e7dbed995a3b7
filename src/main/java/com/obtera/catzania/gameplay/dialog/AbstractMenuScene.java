/*
 * Base for plain Scene menus that follow the Screen lifecycle.
 */
package com.obtera.catzania.gameplay.dialog;

import org.andengine.entity.scene.Scene;

public abstract class AbstractMenuScene extends Scene implements Screen {

	public AbstractMenuScene() {
		super();
	}

}
