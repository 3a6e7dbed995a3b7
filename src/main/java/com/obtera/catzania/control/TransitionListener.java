package com.obtera.catzania.control;

/**
 * Told when a SceneLayer box finishes a transition.
 */
public interface TransitionListener {
	/**
	 * The box finished closing: the scene behind it shows again.
	 */
	void onSceneShown(SceneLayer pSceneLayer);

	/**
	 * The box finished opening: it now hides the scene behind it.
	 */
	void onSceneHidden(SceneLayer pSceneLayer);
}
