package com.obtera.catzania.gameplay.dialog;

/**
 * Lifecycle shared by menu scenes: init builds the content and dispose tears it down.
 */
public interface Screen {

	/**
	 * @return id of the scene
	 */
	int getSceneId();

	/**
	 * Builds the content of the scene
	 */
	void init();

	void onBackPressed();

	void dispose();
}
