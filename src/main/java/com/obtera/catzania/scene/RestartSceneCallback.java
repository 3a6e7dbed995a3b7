/*
 * Transition listener that GameOverScene.restartGame passes to dialogBox.hide; when its
 * onSceneShown fires, it registers a one-shot 0.1 s engine timer whose callback restarts the
 * owning game scene.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.TransitionListener;
import com.obtera.catzania.control.SceneLayer;

import org.andengine.engine.handler.timer.TimerHandler;

class RestartSceneCallback implements TransitionListener {
	final GameOverScene scene;
	
	RestartSceneCallback(GameOverScene scene) {
		this.scene = scene;
	}

	@Override
	public void onSceneShown(SceneLayer scene) {
		SceneManager.getInstance().getEngine().registerUpdateHandler(
				new TimerHandler(0.1f, new RestartTimerCallback(this)));
	}

	@Override public void onSceneHidden(SceneLayer scene) {}
}
