/*
 * Timer callback that removes its own handler from the engine, so it runs once, then calls
 * restartGame on the GameScene owning the game-over scene.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class RestartTimerCallback implements ITimerCallback {
	final RestartSceneCallback callback;
	
	RestartTimerCallback(RestartSceneCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		SceneManager.getInstance().getEngine().unregisterUpdateHandler(pTimerHandler);
		callback.scene.owner.restartGame();
	}
}
