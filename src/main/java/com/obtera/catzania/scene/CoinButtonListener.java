/*
 * Click handler for the upgrade scene's menu button. It plays sound effect 1, then runs the same
 * handler as a back press, UpgradeScene.onBackPressed.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class CoinButtonListener implements ButtonClickListener
{
    final UpgradeScene scene;
    
    CoinButtonListener(UpgradeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onClick(ButtonSprite button, float localX, float localY)
    {
        SoundManager.getInstance().playEffect(1);
        scene.onBackPressed();
    }
}
