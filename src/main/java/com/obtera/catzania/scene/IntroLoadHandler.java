/*
 * Drives the loading scene when the target is the intro. On its first frame it unloads the menu
 * resources if the previous scene is the menu, id 2, and leaves any other previous scene's
 * resources loaded. It then loads the intro set and sets the shared loaded flag so that the load
 * runs only once.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;

class IntroLoadHandler implements IUpdateHandler {

	final LoadingScene loadingScene;
	
	IntroLoadHandler(LoadingScene loadingScene) {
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
				if(prev.getSceneId() == 2) {
					ResourceManager.getInstance().unloadMenuResources();
				}
			}
			ResourceManager.getInstance().loadIntroResources(engine, activity);
			loadingScene.loaded = true;
			System.gc();
		}

		// 13 is the id that the game and tutorial handlers check before they unload intro
		// resources.
		if (loadingScene.elapsed >= 3.0f) {
			sceneManager.switchScene(13);
		}

	}

	@Override
	public void reset() {
	}

}
