package com.obtera.catzania.scene;

import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.effects.EffectsLayer;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Delayed game over callback.
 * 
 */
class DelayedEndCallback implements ITimerCallback {

    final GameScene owner;

    DelayedEndCallback(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // The tint is cleared before either screen appears.
        EffectsLayer.getInstance().hideTintLayer();

        // With reincarnations left, the reincarnation offer comes first; at zero or below, the rewards show
        // directly.
        if (GameStats.getInstance().getReincarnations() > 0) {
            owner.reincarnateScene.show(owner, false, true, true);
        } else {
            owner.showGameOver();
        }
    }
}
