package com.obtera.catzania.shop;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.billing.BillingManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

/**
 * Listener for the buy button pressed action.
 */
class ToggleListener implements ButtonClickListener {
    final ToggleShopItemView owner; // handle to the parent

    /**
     * The constructor
     * @param owner The parent shopitem view
     */
    ToggleListener(ToggleShopItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(ButtonSprite buttonSprite, float pX,
                        float pY) {

        SoundManager sm = SoundManager.getInstance();
        sm.playEffect(1);

        BillingManager bm = BillingManager.getInstance();
        // Reads the subtitle when clicked, so the owner's current info is used rather than a value
        // captured at construction.
        bm.launchPurchase(owner.info.subtitle);
    }
}
