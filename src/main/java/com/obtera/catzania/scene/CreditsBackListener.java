/*
 * Click handler for the credits back button: plays effect 1 through SoundManager, then calls the
 * scene's onBackPressed, so a click acts like the back key.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.sound.SoundManager;

class CreditsBackListener implements ButtonClickListener {
	final CreditsScene owner;
	
	CreditsBackListener(CreditsScene owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(ButtonSprite button, float touchX, float touchY) {
		SoundManager.getInstance().playEffect(1);
		owner.onBackPressed();
	}
}
