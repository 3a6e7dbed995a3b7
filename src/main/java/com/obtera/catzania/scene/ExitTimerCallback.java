package com.obtera.catzania.scene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Runs 0.1 s after a back press. It tears the content down, then hides the dialog box.
 */
class ExitTimerCallback implements ITimerCallback
{
    final UpgradeScene scene;
    
    ExitTimerCallback(UpgradeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onTimePassed(TimerHandler timerHandler)
    {
        scene.onCancelled();
        scene.dialogBox.hide();
    }    
}
