package com.obtera.catzania.gameplay.dialog;

/**
 * In the dialogs shown here, onResult is called after the dialog has already closed.
 */
public interface DialogCallback {

	/**
	 * This method is called when a dialog is closed
	 * 
	 * @param pCancelled
	 *            true when the dialog was cancelled (its right button or the back key)
	 */
	void onResult(boolean pCancelled);
}
