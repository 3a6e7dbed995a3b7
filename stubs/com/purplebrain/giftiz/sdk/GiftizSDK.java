/* Stand-in for the Giftiz SDK (com.purplebrain.giftiz.sdk.GiftizSDK): keeps the button status and the
 * delegate as data. missionComplete shows a badge and tells the delegate; buttonClicked (which would open
 * the Giftiz screen) clears it. The activity hooks do nothing. Test hook: setStatus(status), as the SDK's
 * server would change it (tells the delegate). */
package com.purplebrain.giftiz.sdk;

import android.app.Activity;

public class GiftizSDK {
	public static void onResumeMainActivity(Activity activity) {
	}

	public static void onPauseMainActivity(Activity activity) {
	}

	public static void missionComplete(Activity activity) {
		Inner.setStatus(Inner.GiftizButtonStatus.ButtonBadge);
	}

	public static class Inner {
		private static GiftizButtonStatus status = GiftizButtonStatus.ButtonNaked;
		private static ButtonNeedsUpdateDelegate delegate;

		public enum GiftizButtonStatus {
			ButtonInvisible, ButtonNaked, ButtonWarning, ButtonBadge
		}

		public interface ButtonNeedsUpdateDelegate {
			void buttonNeedsUpdate();
		}

		public static void buttonClicked(Activity activity) {
			setStatus(GiftizButtonStatus.ButtonNaked);
		}

		public static GiftizButtonStatus getButtonStatus(Activity activity) {
			return status;
		}

		public static void setButtonNeedsUpdateDelegate(ButtonNeedsUpdateDelegate pDelegate) {
			delegate = pDelegate;
		}

		public static void setStatus(GiftizButtonStatus pStatus) {
			status = pStatus;
			if (delegate != null) delegate.buttonNeedsUpdate();
		}
	}
}
