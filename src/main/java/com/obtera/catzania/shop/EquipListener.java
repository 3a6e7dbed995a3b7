package com.obtera.catzania.shop;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

/**
 * Listener for the use button pressed action.
 */
class EquipListener implements ButtonClickListener {
    final EquippedItemView owner; // handle to the parent
    private final ItemUseListener callback;
    private final int index;

    /**
     * The constructor
     * @param owner The parent shopitem view
     * @param callback The listener function to be called after the button was pressed
     * @param index The item index
     */
    EquipListener(EquippedItemView owner, ItemUseListener callback, int index) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(ButtonSprite buttonSprite, float pX,
                        float pY) {
        SoundManager sm = SoundManager.getInstance();
        sm.playEffect(1);

        callback.onUse(index, owner);
    }
}
