/*
 * Timer callback that removes its own handler from the engine, so it runs once, then calls
 * returnToMenu on the GameScene that owns the game-over scene.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class MenuTimerCallback implements ITimerCallback {
	final MenuSceneCallback callback;
	
	MenuTimerCallback(MenuSceneCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		SceneManager.getInstance().getEngine().unregisterUpdateHandler(pTimerHandler);
		callback.scene.owner.returnToMenu();
	}
}
