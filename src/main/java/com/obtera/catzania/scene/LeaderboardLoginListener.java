/*
 * Login button handler for the leaderboard popup. It plays a click sound and asks FacebookShare to
 * open a session. The scene is passed in as the status callback, so its call method reacts when
 * the session opens.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.facebook.FacebookShare;
import com.obtera.catzania.sound.SoundManager;

class LeaderboardLoginListener implements ButtonClickListener {
	final LeaderboardScene scene;

	LeaderboardLoginListener(LeaderboardScene scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(ButtonSprite source, float localX, float localY) {
		SoundManager.getInstance().playEffect(1);
		FacebookShare.getInstance().openSession(scene);
	}
}
