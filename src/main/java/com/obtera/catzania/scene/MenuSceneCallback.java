/*
 * Transition listener that GameOverScene.showMainMenu passes to dialogBox.hide; when its
 * onSceneShown fires, it registers a one-shot 0.1 s engine timer whose callback sends the game
 * scene back to the menu.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;

import org.andengine.engine.handler.timer.TimerHandler;

class MenuSceneCallback implements TransitionListener {
	final GameOverScene scene;
	
	MenuSceneCallback(GameOverScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSceneShown(SceneLayer scene) {
		SceneManager.getInstance().getEngine().registerUpdateHandler(
				new TimerHandler(0.1f, new MenuTimerCallback(this)));
	}

	@Override public void onSceneHidden(SceneLayer scene) {}
}
