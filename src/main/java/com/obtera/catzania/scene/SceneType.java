/*
 * Load targets; LoadingScene.init picks one update handler for each value.
 */
package com.obtera.catzania.scene;

public enum SceneType {
	Menu,
	Intro,
	Tutorial,
	Ingame;
}
