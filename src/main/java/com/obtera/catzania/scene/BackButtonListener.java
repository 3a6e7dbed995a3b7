/*
 * Click handler for the score board's menu button: it plays sound effect 1 through SoundManager,
 * then calls onBackPressed on the ScoreBoardScene it was given.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class BackButtonListener implements ButtonClickListener {
    final ScoreBoardScene scene;

    BackButtonListener(ScoreBoardScene scoreBoardScene) {
        this.scene = scoreBoardScene;
    }

    @Override
    public void onClick(ButtonSprite pButtonSprite, float touchX, float touchY) {
        SoundManager.getInstance().playEffect(1);
        scene.onBackPressed();
    }
}
