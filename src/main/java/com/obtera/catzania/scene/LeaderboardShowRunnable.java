/*
 * Update-thread task queued by LeaderboardRequestCallback that calls showLeaderboard on the
 * callback's scene.
 */
package com.obtera.catzania.scene;

class LeaderboardShowRunnable implements Runnable {
	final LeaderboardRequestCallback callback;
	
	LeaderboardShowRunnable(LeaderboardRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.scene.showLeaderboard();
	}
}
