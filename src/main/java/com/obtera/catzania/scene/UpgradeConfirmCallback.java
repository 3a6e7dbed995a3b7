/*
 * Result handler for the upgrade scene's not-enough-coins dialog. A false result leaves through
 * exitScene; a true result does nothing here.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.DialogCallback;

class UpgradeConfirmCallback implements DialogCallback
{
    final UpgradeScene scene;
    
    UpgradeConfirmCallback(UpgradeScene scene)
    {
        this.scene = scene;
    }
    
    @Override
    public void onResult(boolean result)
    {
        if (!result) scene.exitScene();
    }
}
