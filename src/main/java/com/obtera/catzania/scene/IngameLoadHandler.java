/*
 * Drives the loading scene when the target is the game. On the first frame it unloads the previous
 * scene's resources: the menu set for id 2, the intro set for 13 and the tutorial set for 12,
 * which are the ids the other load handlers switch to. It then loads the game resources, sets the
 * shared loaded flag so the load runs once, and asks the JVM to collect the freed memory.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.ui.activity.BaseGameActivity;

class IngameLoadHandler implements IUpdateHandler {

	final LoadingScene loadingScene;
	
	IngameLoadHandler(LoadingScene loadingScene) {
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
				} else if(prev.getSceneId() == 12) {
					ResourceManager.getInstance().unloadTutorialResources();
				}
			}
			ResourceManager.getInstance().loadGameResources(engine, activity);
			loadingScene.loaded = true;
			System.gc();
		}

		// Switches to scene 3 once the accumulated frame time reaches three seconds, however long
		// the load itself took.
		if (loadingScene.elapsed >= 3.0f) {
			sceneManager.switchScene(3);
		}
	}

	@Override
	public void reset() {
	}

}
