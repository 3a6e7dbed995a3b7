/*
 * Click handler held by a ShopScene. It plays sound effect 1, then calls the shop's onBackPressed,
 * so a click runs the same handler as a back press.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class PurchaseListener implements ButtonClickListener
{
    final ShopScene owner;
    
    PurchaseListener(ShopScene owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onClick(ButtonSprite button, float localX, float localY)
    {
        SoundManager.getInstance().playEffect(1);
        owner.onBackPressed();
    }    
}
