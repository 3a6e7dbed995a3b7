/*
 * Click handler that shows game over only when the game scene has no child scene, so taps while a
 * dialog is open do nothing.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class ButtonListener implements ButtonClickListener {

    final GameScene owner;

    ButtonListener(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final ButtonSprite pButton, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (!owner.hasChildScene()) {
            owner.showGameOver();
        }
    }
}
