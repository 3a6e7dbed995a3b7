/*
 * Counts down ReincarnateScene's revive offer each frame: it adds the frame time to the scene's
 * elapsed, shrinks the timer bar to the fraction left, and closes the offer with game over once 3
 * s have passed.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.IUpdateHandler;

class TimerUpdateHandler implements IUpdateHandler {
	final ReincarnateScene scene;
	TimerUpdateHandler(final ReincarnateScene s){
		scene = s;
	}
	@Override
	public void onUpdate(float pSecondsElapsed) {
		scene.elapsed += pSecondsElapsed;
		// fraction of the 3 second countdown still remaining
		float per = (1 - (scene.elapsed / 3f));
		if(per < 0){
			per = 0;
		}
		scene.timerBar.setWidth(239 * per);
		scene.timerBar.getTextureRegion().setTextureWidth(347 * per);
		scene.timerBar.getVertexBufferObject().onUpdateTextureCoordinates(scene.timerBar);
		if(scene.elapsed >= 3f){
			scene.back();
			scene.owner.showGameOver();
		}
	}

	@Override
	public void reset() {

	}

}
