/*
 * Drives the loading scene when the target is the tutorial. The first frame unloads the previous
 * scene's resources when that scene is the menu (id 2) or the intro (id 13). It then loads the
 * tutorial set once, guarded by the shared loaded flag, and asks the JVM to collect the freed
 * memory.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;

class TutorialLoadHandler implements IUpdateHandler {

	final LoadingScene loadingScene;
	
	TutorialLoadHandler(LoadingScene loadingScene) {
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
				} else if(prev.getSceneId() == 13) {
					ResourceManager.getInstance().unloadIntroResources();
				}
			}
			ResourceManager.getInstance().loadTutorialResources(engine, activity);
			loadingScene.loaded = true;
			System.gc();
		}

		// 12 is the id that the game handler checks before it unloads tutorial resources.
		if (loadingScene.elapsed >= 3.0f) {
			sceneManager.switchScene(12);
		}
	}

	@Override
	public void reset() {
	}

}
