package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

/**
 * Back button: takes the same exit path as declining the confirm dialog.
 */
class BackButtonListener2 implements ButtonClickListener
{
    final UpgradeScene scene;
    
    BackButtonListener2(UpgradeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite button, float localX, float localY)
    {
        scene.exitScene();
    }
}
