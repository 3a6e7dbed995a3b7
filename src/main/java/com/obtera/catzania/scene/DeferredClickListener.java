/*
 * A button listener for a shop scene: on click it defers its work by posting a ConnectRunnable,
 * built from this listener, onto the engine's update thread.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class DeferredClickListener implements ButtonClickListener {
	final ShopScene owner;
	DeferredClickListener(ShopScene owner){
		this.owner = owner;
	}
	@Override
	public void onClick(final ButtonSprite button, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		SceneManager.getInstance().getEngine().runOnUpdateThread(new ConnectRunnable(this));			
	}

}
