/*
 * Ties exitScene's hide of the dialog box to BackTimerCallback. The timer goes on the engine, not
 * the scene, so onCancelled's clearUpdateHandlers cannot remove it. The callback reaches the scene
 * through this listener's scene field.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;

import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Installed by exitScene. Only onSceneShown acts, scheduling the store scene 0.1 s later.
 */
class ExitSceneListener implements TransitionListener
{
    final UpgradeScene scene;
    
    ExitSceneListener(UpgradeScene scene) 
    {
        this.scene = scene;
    }
    
    @Override
    public void onSceneShown(SceneLayer dialog)
    {
        SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.1f, new BackTimerCallback(this)));
    }
    @Override
    public void onSceneHidden(SceneLayer dialog)
    {
    }
}
