package com.obtera.catzania.scene;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

/**
 * Rate and "No thanks" turn the prompt off, so it never returns. "Later" resets the count, so
 * it returns after 10 more games. The store is saved after every choice.
 */
class RateDialogClickListener implements DialogInterface.OnClickListener {

	final MainMenuScene menuScene;
	
	RateDialogClickListener(MainMenuScene menuScene) {
		this.menuScene = menuScene;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                //Rate us
            	Activity activity = SceneManager.getInstance().getActivity();
                Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW, 
                		Uri.parse("market://details?id=" + activity.getPackageName()));
                // Without a store app the intent throws; a toast is shown, and the prompt is still
                // disabled.
                try {
                    activity.startActivity(rateIntent);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(activity, "Play Store can't be found", Toast.LENGTH_SHORT).show();
                }
                
                GameStore.getInstance().setRatePromptEnabled(false);
                
                break;

            case DialogInterface.BUTTON_NEUTRAL:
            	// Sets games played minus the stored count to zero, restarting the 10-game wait.
            	GameStore.getInstance().setRatePromptGamesPlayed(ScoreStore.getInstance().getGamesPlayed());
            	break;
            case DialogInterface.BUTTON_NEGATIVE:
                //Never ask again
            	GameStore.getInstance().setRatePromptEnabled(false);
                break;

        }
        
        // save
        GameStore.getInstance().save();
	}
}
