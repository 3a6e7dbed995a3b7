package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ShopTransitionTimer implements ITimerCallback {
	final ShopTransitionListener listener;
	
	ShopTransitionTimer(ShopTransitionListener listener){
		this.listener = listener;
	}
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		// Closes the results scene first, then shows the owner's inventory scene over the owner.
		listener.results.back();
		listener.results.owner.getInventoryScene().show(listener.results.owner, false, true, true);
	}

}
