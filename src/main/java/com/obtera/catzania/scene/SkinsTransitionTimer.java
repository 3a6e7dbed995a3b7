package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SkinsTransitionTimer implements ITimerCallback {
	final SkinsTransitionListener listener;
	
	SkinsTransitionTimer(SkinsTransitionListener listener){
		this.listener = listener;
	}
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		// Closes the results scene first, then shows the owner's options scene over the
		// owner.
		listener.results.back();
		listener.results.owner.getOptionsScene().show(listener.results.owner, false, true, true);
	}

}
