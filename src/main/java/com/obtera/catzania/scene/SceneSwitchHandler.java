package com.obtera.catzania.scene;

import com.obtera.catzania.storage.FlagStore;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Picks the loading target from the stored flags: the intro first, then the tutorial, otherwise the game.
 * It then switches to scene 1, the loading scene's id.
 */
class SceneSwitchHandler implements IUpdateHandler {

	final MainMenuScene menuScene;
	
	SceneSwitchHandler(MainMenuScene menuScene) {
		this.menuScene = menuScene;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(FlagStore.getInstance().isIntroEnabled()) {
			SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Intro);
		} else if(FlagStore.getInstance().isTutorialEnabled()) {
			SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Tutorial);
		} else {
			SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Ingame);
		}
		SceneManager.getInstance().switchScene(1);
	}

	@Override
	public void reset() {
	}

}
