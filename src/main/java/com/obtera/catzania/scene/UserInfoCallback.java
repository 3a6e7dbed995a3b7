/*
 * Handles the reply to posting the player's best score. It hides the loading text, then on success
 * goes on to fetch the leaderboard, and on error shows the scene's error dialog.
 */
package com.obtera.catzania.scene;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

class UserInfoCallback implements Request.Callback {
	final LeaderboardScene scene;
	
	UserInfoCallback(LeaderboardScene scene) {
		this.scene = scene;
	}

	@Override
	public void onCompleted(Response response) {
		scene.loadingText.setVisible(false);
		
		final FacebookRequestError error = response.getError();
       if(error == null) scene.fetchLeaderboard();
       else scene.dialog.show(scene, false, true, true);
	}
}
