/* Stand-in for the Facebook Android SDK 3.x (com.facebook.Session): a local sign-in, no network.
 * openActiveSession opens the session for a local player (id "1", name "Local Player") and tells the
 * StatusCallback on the main looper. requestNewPublishPermissions answers as the login screen would: the
 * activity's onActivityResult gets (request code, RESULT_OK) on the main looper, and the UiLifecycleHelper
 * passes it here, which grants the permissions asked for.
 * Test hooks: setNetworkDown(true) makes sign-in fail (callback gets CLOSED_LOGIN_FAILED and an exception),
 * permission requests come back RESULT_CANCELED and every Request answers with an error, until
 * setNetworkDown(false). reset() forgets the session, the score table and the switch. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;
	static boolean networkDown;

	private SessionState state = SessionState.OPENING;
	private final List<String> permissions = new ArrayList<String>();
	private NewPermissionsRequest pendingRequest;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final Activity activity;
		final List<String> permissions;
		int requestCode;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.activity = activity;
			this.permissions = permissions;
		}

		/**
		 * The audience is ignored here; the SDK keeps it and uses it for what the granted publish
		 * permissions may post to.
		 */
		public NewPermissionsRequest setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}

		public NewPermissionsRequest setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}
	}

	public static void setNetworkDown(boolean down) {
		networkDown = down;
	}

	public static void reset() {
		activeSession = null;
		networkDown = false;
		Request.clearScores();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * allowLoginUI is ignored, so a session always opens; the SDK opens without the login screen
	 * only from a cached token and otherwise returns null.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, final StatusCallback callback) {
		if (activeSession == null || !activeSession.isOpened()) activeSession = new Session();
		final Session session = activeSession;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (session.state != SessionState.OPENED) session.state = networkDown ? SessionState.CLOSED_LOGIN_FAILED : SessionState.OPENED;
				if (callback != null) callback.call(session, session.state, session.isOpened() ? null : new FacebookException("Network error"));
			}
		});
		return session;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/**
	 * A fixed token while open; the SDK returns the token it was granted.
	 */
	public String getAccessToken() {
		return isOpened() ? "local-token" : null;
	}

	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		pendingRequest = request;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onResult.setAccessible(true);
					onResult.invoke(request.activity, request.requestCode, networkDown ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	void onActivityResult(int requestCode, int resultCode) {
		if (pendingRequest != null && pendingRequest.requestCode == requestCode) {
			if (resultCode == Activity.RESULT_OK) permissions.addAll(pendingRequest.permissions);
			pendingRequest = null;
		}
	}
}
