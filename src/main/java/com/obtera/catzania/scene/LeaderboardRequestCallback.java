/*
 * Handles the Facebook Graph response for the high-score request. It clears the loading flag and,
 * if the popup is still open, hides the loading text. It shows the error dialog on failure.
 * Otherwise it turns the returned "data" rows into RankRow entries and queues showLeaderboard on
 * the update thread.
 */
package com.obtera.catzania.scene;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.obtera.catzania.leaderboard.RankRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaderboardRequestCallback implements Request.Callback {
	final LeaderboardScene scene;

	LeaderboardRequestCallback(LeaderboardScene scene) {
		this.scene = scene;
	}

	@Override
	public void onCompleted(Response response) {
		// Cleared before the open check, so a later fetchLeaderboard can start a new request even
		// when the popup was closed meanwhile.
		scene.loading = false;
		if(scene.open) {
			scene.loadingText.setVisible(false);

			final FacebookRequestError error = response.getError();
			// The error dialog replaces the list, and showLeaderboard is not queued on this path.
			if(error != null) scene.dialog.show(scene, false, true, true);
			else {
				JSONArray leaderboard = null;
				try {
					final GraphObject graphObj = response.getGraphObject();
					final JSONObject responseJSON = graphObj.getInnerJSONObject();
					// If the JSON lacks a "data" array, leaderboard stays null. The loop is
					// skipped and an empty list is still shown.
					leaderboard = responseJSON.getJSONArray("data");
				}
				catch (JSONException e) {
					e.printStackTrace();
				}

				if(leaderboard != null && leaderboard.length() > 0) {
					// At most 50 rows are kept. A response with 80 rows yields 50 entries.
					for(int i=0; i<Math.min(leaderboard.length(), 50); i++) {
						JSONObject row = leaderboard.optJSONObject(i);
						if(row != null) {
							final String userid = row.optJSONObject("user").optString("id");
							final String name = row.optJSONObject("user").optString("name");
							final int score = row.optInt("score");
							
							// The rank is the row index plus one, so a null row that is skipped
							// still uses up its rank number.
							RankRow entry = new RankRow(i+1, userid, name, score, SceneManager.getInstance().getVertexBufferObjectManager());
							scene.entries.add(entry);
						}
					}
				}
				
				// Building the list is deferred to the update thread, where showLeaderboard
				// attaches the entries to the scroller.
				SceneManager.getInstance().getEngine().runOnUpdateThread(new LeaderboardShowRunnable(this));
			}
		}
	}
}
