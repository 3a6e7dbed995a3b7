package com.obtera.catzania.scene;

import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Once the box has closed (onSceneShown), waits 0.1 s and then runs ResetTransitionTimer once. The
 * timer is registered on the engine, not on this scene.
 */
class ResetTransitionListener implements TransitionListener {
	final ResultsScene results;

	ResetTransitionListener(ResultsScene results){
		this.results = results;
	}
	@Override
	public void onSceneShown(SceneLayer parent) {
		TimerHandler th = new TimerHandler(0.1f, new ResetTransitionTimer(this));
		SceneManager.getInstance().getEngine().registerUpdateHandler(th);
	}
	@Override
	public void onSceneHidden(SceneLayer parent) {

	}
}
