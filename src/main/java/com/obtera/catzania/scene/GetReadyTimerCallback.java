/*
 * Links a get-ready scene's timer to its exit. startAnimation() creates one of these per call and
 * hands it to the TimerHandler it registers.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Called once by the non-repeating timer of the get-ready scene, and closes it through back().
 */
class GetReadyTimerCallback implements ITimerCallback {
	final GetReadyScene scene;
	
	GetReadyTimerCallback(GetReadyScene scene) {
		this.scene = scene;
	}
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		scene.back();
	}
}
