package com.obtera.catzania.gameplay.dialog;

import com.obtera.catzania.scene.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class DialogTimerCallback implements ITimerCallback {

	final AbstractDialogScene dialog;

	DialogTimerCallback(final AbstractDialogScene pDialog) {
		super();
		this.dialog = pDialog;
	}

	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
		// onCancelled tears the content down before the hide starts; the end of the hide reaches
		// onSceneShown, which closes this scene.
		SceneManager.getInstance().getEngine().unregisterUpdateHandler(pTimerHandler);
		dialog.onCancelled();
		dialog.dialogBox.hide();
	}

}
