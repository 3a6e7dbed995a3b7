package com.obtera.catzania.scene;

import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Once the box has closed (onSceneShown), waits 0.1 s and then runs SkinsTransitionTimer once. The
 * timer is registered on the engine, not on the scene.
 */
class SkinsTransitionListener implements TransitionListener {
	final ResultsScene results;

	SkinsTransitionListener(ResultsScene results){
		this.results = results;
	}
	@Override
	public void onSceneShown(SceneLayer parent) {
		TimerHandler th = new TimerHandler(0.1f, new SkinsTransitionTimer(this));
		SceneManager.getInstance().getEngine().registerUpdateHandler(th);
	}
	@Override
	public void onSceneHidden(SceneLayer parent) {

	}
}
