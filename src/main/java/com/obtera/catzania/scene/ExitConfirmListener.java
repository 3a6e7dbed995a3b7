/*
 * Closes the activity when the exit confirmation reports a result that is not a cancel; a cancel
 * leaves the menu as it was.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.DialogCallback;

class ExitConfirmListener implements DialogCallback{
	
	final MainMenuScene menuScene;
	
	ExitConfirmListener(MainMenuScene menuScene) {
		this.menuScene = menuScene;
	}
	
	@Override
	public void onResult(boolean cancel) {
		if (!cancel) {
			SceneManager.getInstance().getActivity().finish();
		}
	}
}
