package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.sound.SoundManager;

/**
 * Close button: plays the click sound, then takes the same path as Back, so an open error dialog
 * closes first.
 */
class LeaderboardPlayListener implements ButtonClickListener {
	final LeaderboardScene scene;

	LeaderboardPlayListener(LeaderboardScene scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(ButtonSprite source, float localX, float localY) {
		SoundManager.getInstance().playEffect(1);
		scene.onBackPressed();
	}
}
