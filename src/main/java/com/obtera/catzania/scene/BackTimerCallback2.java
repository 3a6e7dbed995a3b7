package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Called once by the non-repeating splash timer, and closes the splash through back().
 */
class BackTimerCallback2 implements ITimerCallback {
	final SplashScene2 scene;
	
	BackTimerCallback2(SplashScene2 scene) {
		this.scene = scene;
	}
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		scene.back();
	}
}
