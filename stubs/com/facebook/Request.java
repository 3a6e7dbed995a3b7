/* Stand-in for the Facebook Android SDK 3.x (com.facebook.Request): answered on the main looper from an
 * in-memory score table, no network. POST me/scores (param "score") stores the local player's score;
 * GET <app id>/scores answers {"data":[{"user":{"id","name"},"score"}...]}, best first. Anything else, a
 * closed session, or Session.setNetworkDown(true) answers with a FacebookRequestError.
 * Test hook: putScore(id, name, score) adds or replaces a row (a friend's score). */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
	static final String PLAYER_ID = "1";
	static final String PLAYER_NAME = "Local Player";
	private static final Map<String, JSONObject> scores = new LinkedHashMap<String, JSONObject>();

	private final Session session;
	private final String graphPath;
	private final Bundle params;
	private final HttpMethod method;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle params, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.params = params;
		this.method = method;
		this.callback = callback;
	}

	public static void putScore(String id, String name, int score) {
		try {
			JSONObject user = new JSONObject().put("id", id).put("name", name);
			scores.put(id, new JSONObject().put("user", user).put("score", score));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	static void clearScores() {
		scores.clear();
	}

	/**
	 * Returns nothing here, while the SDK's executeBatchAsync returns a RequestAsyncTask; each
	 * request is also answered on its own rather than sent as one batch.
	 */
	public static void executeBatchAsync(Request... requests) {
		Handler handler = new Handler(Looper.getMainLooper());
		for (final Request request : requests) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Response response = request.answer();
					if (request.callback != null) request.callback.onCompleted(response);
				}
			});
		}
	}

	private Response answer() {
		if (Session.networkDown) return failed("Network error");
		if (session == null || !session.isOpened()) return failed("Session is not open");
		try {
			if (method == HttpMethod.POST && graphPath.equals("me/scores")) {
				putScore(PLAYER_ID, PLAYER_NAME, Integer.parseInt(params.getString("score")));
				return new Response(new GraphObject(new JSONObject().put("success", true)), null);
			}
			if (method == HttpMethod.GET && graphPath.endsWith("/scores") && !graphPath.startsWith("me/")) {
				List<JSONObject> rows = new ArrayList<JSONObject>(scores.values());
				Collections.sort(rows, new Comparator<JSONObject>() {
					@Override
					public int compare(JSONObject a, JSONObject b) {
						return b.optInt("score") - a.optInt("score");
					}
				});
				return new Response(new GraphObject(new JSONObject().put("data", new JSONArray(rows))), null);
			}
		} catch (JSONException | RuntimeException e) {
			return failed(e.toString());
		}
		return failed("Unsupported request " + method + " " + graphPath);
	}

	private static Response failed(String message) {
		return new Response(null, new FacebookRequestError(message));
	}
}
