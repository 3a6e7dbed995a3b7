/*
 * Runs once after the results dialog has closed for a reset: it saves GameStats first and then
 * asks the results scene's owner to return to the menu.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gamestate.GameStats;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ResetTransitionTimer implements ITimerCallback {
	final ResetTransitionListener listener;
	ResetTransitionTimer(ResetTransitionListener listener){
		this.listener = listener;
	}
	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		GameStats.getInstance().save();
		listener.results.owner.returnToMenu();
	}
}
