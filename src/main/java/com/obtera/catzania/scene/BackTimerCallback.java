/*
 * Runs once, when the engine timer from ExitSceneListener fires. It calls back() on the upgrade
 * scene, then shows the main menu's store scene, reaching both through the listener's scene field.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class BackTimerCallback implements ITimerCallback
{
    final ExitSceneListener listener;
    
    BackTimerCallback(ExitSceneListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onTimePassed(TimerHandler timerHandler)
    {
        listener.scene.back();
        listener.scene.navigator.getStoreScene().show(listener.scene.navigator, false, true, true);
    }    
}
