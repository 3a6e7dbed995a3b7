/*
 * Runs once when the intro's final timer fires. It stops the looping sound started in
 * addThirdSprite, then goes to the tutorial if FlagStore reports it enabled, and otherwise to the
 * game.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class IntroTimerCallback implements ITimerCallback {
	final IntroScene scene;

	IntroTimerCallback(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		SoundManager.getInstance().stopSound(5);
		if(FlagStore.getInstance().isTutorialEnabled()) scene.startTutorial();
		else scene.startIngame();
	}
}
