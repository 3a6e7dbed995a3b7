/*
 * Timer callback for SplashScene: when the three-second TimerHandler fires, it wraps the switch to
 * the menu in an OpenMenuTask and passes it to the engine's runSafely.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SplashTimerCallback implements ITimerCallback {
    final SplashScene splashScene;
    private final Engine engine;

    SplashTimerCallback(SplashScene splashScene, Engine engine) {
        this.splashScene = splashScene;
        this.engine = engine;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        this.engine.runSafely(new OpenMenuTask(this));
    }
}
