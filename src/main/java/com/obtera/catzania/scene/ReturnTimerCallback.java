/*
 * Timer callback that closes the shop dialog. It tears the content down with onCancelled, then
 * hides the dialog box.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ReturnTimerCallback implements ITimerCallback {
	final ShopScene scene;

	ReturnTimerCallback(ShopScene scene) {
		this.scene = scene;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		scene.onCancelled();
		scene.dialogBox.hide();
	}
}
