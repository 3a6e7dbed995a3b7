package com.obtera.catzania.scene;

import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Installed by exitScene. Only transition-in acts, scheduling the store scene 0.1 s later.
 */
class ExitSceneListener implements TransitionListener
{
    final UpgradeScene scene;
    
    ExitSceneListener(UpgradeScene scene) 
    {
        this.scene = scene;
    }
    
    @Override
    public void onTransitionIn(SceneLayer dialog)
    {
        SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.1f, new BackTimerCallback(this)));
    }
    @Override
    public void onTransitionOut(SceneLayer dialog)
    {
    }
}
