/*
 * Drives the loading scene when the target is the menu. Its first frame unloads what the previous
 * scene held: game resources for id 3 or splash resources for id 0. It then loads the menu set and
 * sets the shared loaded flag, so later frames skip the load.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Loads menu resources once, then switches to scene 2, the main menu's id, after three
 * seconds.
 */
class MenuLoadHandler implements IUpdateHandler {

	final LoadingScene loadingScene;
	
	MenuLoadHandler(LoadingScene loadingScene) {
		this.loadingScene = loadingScene;
	}
	@Override
	public void onUpdate(float pSecondsElapsed) {
		SceneManager sceneManager = SceneManager.getInstance();
		Engine engine = sceneManager.getEngine();
		BaseGameActivity activity = sceneManager.getActivity();
		
		loadingScene.elapsed += pSecondsElapsed;

		if (!loadingScene.loaded) {
			AbstractMenuScene prev = sceneManager.getPreviousScene();
			if(prev != null) {
				if(prev.getSceneId() == 3) {
					ResourceManager.getInstance().unloadGameResources();
				} else if(prev.getSceneId() == 0) {
					ResourceManager.getInstance().unloadSplashResources();
				}
			}
			ResourceManager.getInstance().loadMenuResources(engine, activity);
			loadingScene.loaded = true;
			System.gc();
		}

		// elapsed keeps counting after the load, so the switch waits the full three seconds even
		// when loading finishes quickly.
		if (loadingScene.elapsed >= 3.0f) {
			sceneManager.switchScene(2);
		}

	}

	@Override
	public void reset() {
	}

}
