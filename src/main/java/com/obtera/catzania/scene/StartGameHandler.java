/*
 * Update handler that finishTutorial registers on the tutorial scene. On an update it sets the
 * loading scene's target to the in-game scene and calls switchScene; reset does nothing.
 */
package com.obtera.catzania.scene;

import org.andengine.engine.handler.IUpdateHandler;

class StartGameHandler implements IUpdateHandler
{
    final TutorialScene scene;
    
    StartGameHandler(TutorialScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Ingame);
        SceneManager.getInstance().switchScene(1);
    }
    @Override
    public void reset()
    {
    }
}
