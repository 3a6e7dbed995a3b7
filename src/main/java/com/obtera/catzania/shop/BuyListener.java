package com.obtera.catzania.shop;

import com.obtera.catzania.billing.BillingManager;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

/**
 * Listener for the buy button pressed action.
 */
class BuyListener implements ButtonClickListener {
    final ShopItemView owner; // handle to the parent
    private final Labels item;

    /**
     * The constructor
     * @param owner The parent shopitem view
     * @param item The item
     */
    BuyListener(ShopItemView owner, Labels item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(ButtonSprite buttonSprite, float pX,
                        float pY) {

        SoundManager sm = SoundManager.getInstance();
        sm.playEffect(1);

        BillingManager bm = BillingManager.getInstance();
        // The subtitle, not the title, is the key passed to the billing manager.
        bm.launchPurchase(item.subtitle);

    }
}
