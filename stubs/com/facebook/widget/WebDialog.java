/* Stand-in for the Facebook Android SDK 3.x (com.facebook.widget.WebDialog): a plain android.app.Dialog that
 * shows nothing; once shown (on the main looper) it dismisses itself and reports a completed post
 * (values {"post_id"}) to its OnCompleteListener. Test hook: getParams() gives the params it was built with. */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
	private OnCompleteListener listener;
	private Bundle params;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context) {
		super(context);
		setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				dismiss();
				if (listener != null) {
					Bundle values = new Bundle();
					values.putString("post_id", "1_1");
					listener.onComplete(values, null);
				}
			}
		});
	}

	public Bundle getParams() {
		return params;
	}

	public static class Builder {
		private final Context context;
		private OnCompleteListener listener;
		private final Bundle params;

		/**
		 * Session and action are ignored here; the SDK's builder opens the web dialog for that
		 * action with the session's token.
		 */
		public Builder(Context context, Session session, String action, Bundle params) {
			this.context = context;
			this.params = params;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context);
			dialog.listener = listener;
			dialog.params = params;
			return dialog;
		}
	}
}
