/* Stand-in for the Facebook Android SDK 3.x (com.facebook.UiLifecycleHelper): passes activity results to the
 * active Session (so it records granted permissions); the other lifecycle hooks have nothing to do here. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	/**
	 * Ignores the callback; the SDK's helper adds it to the active session.
	 */
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) session.onActivityResult(requestCode, resultCode);
	}
}
