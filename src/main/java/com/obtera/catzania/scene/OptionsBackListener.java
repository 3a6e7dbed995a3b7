/*
 * A close-button listener for the options dialog: it plays sound effect 1 and then calls the
 * scene's onBackPressed, so a tap takes the same path as a back press.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class OptionsBackListener implements ButtonClickListener {
	final OptionsScene scene;
	
	OptionsBackListener(OptionsScene scene){
		this.scene = scene;
	}
	@Override
	public void onClick(ButtonSprite button, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		SoundManager.getInstance().playEffect(1);
		scene.onBackPressed();
	}

}
