/*
 * Connects a back button to UpgradeScene.exitScene(). It holds the scene it was built for and
 * ignores where on the button the tap landed.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

/**
 * Back button: takes the same exit path as declining the confirm dialog.
 */
class UpgradeBackListener implements ButtonClickListener
{
    final UpgradeScene scene;
    
    UpgradeBackListener(UpgradeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite button, float localX, float localY)
    {
        scene.exitScene();
    }
}
