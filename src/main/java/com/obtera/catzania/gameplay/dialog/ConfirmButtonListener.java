/*
 * Click handler for a ConfirmDialog button. It closes the dialog through closeAndNotify. Then, if
 * a callback is set, it reports true by reading the dialog's package-private callback field.
 */
package com.obtera.catzania.gameplay.dialog;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class ConfirmButtonListener implements ButtonClickListener {

	final ConfirmDialog dialog;

	ConfirmButtonListener(final ConfirmDialog pDialog) {
		super();
		this.dialog = pDialog;
	}

	@Override
	public void onClick(final ButtonSprite pButton, final float pTouchX, final float pTouchY) {
		dialog.closeAndNotify();
		// The result is reported only after the dialog has already left its parent.
		if (dialog.callback != null) dialog.callback.onResult(true);
	}

}
