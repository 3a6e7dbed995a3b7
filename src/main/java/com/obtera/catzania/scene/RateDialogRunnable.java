/*
 * Builds and shows the rate prompt with Rate, No thanks and Later buttons. All three go to the
 * menu's single rateDialogListener, which tells them apart by the button constant. The menu posts
 * this to the UI thread.
 */
package com.obtera.catzania.scene;

import android.app.AlertDialog;

class RateDialogRunnable implements Runnable {

	final MainMenuScene menuScene;
	
	RateDialogRunnable(MainMenuScene menuScene) {
		this.menuScene = menuScene;
	}
	
	@Override
	public void run() {
		new AlertDialog.Builder(SceneManager.getInstance().getActivity())
	    .setTitle("Rate Catzania")
	    .setMessage("Looks like you're enjoying CATZANIA, please help us rate our game")
	    .setPositiveButton("Rate", menuScene.rateDialogListener)
	    .setNegativeButton("No thanks", menuScene.rateDialogListener)
	    .setNeutralButton("Later", menuScene.rateDialogListener)
	    .create().show();
	}

}
