package com.obtera.catzania.gameplay.dialog;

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
		// onCancelled runs before the hide starts, so the onConfirmed from onSceneHidden comes
		// after it.
		dialog.onCancelled();
		dialog.dialogBox.hide();
	}

}
