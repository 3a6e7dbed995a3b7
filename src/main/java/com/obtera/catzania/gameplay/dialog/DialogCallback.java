package com.obtera.catzania.gameplay.dialog;

/**
 * In the dialogs shown here, onResult is called after the dialog has already closed.
 */
public interface DialogCallback {

	/**
	 * This method is called when a dialog is closed
	 * 
	 * @param pConfirmed
	 *            result passed by the action that closed the dialog
	 */
	void onResult(boolean pConfirmed);
}
