/*
 * Builds and shows the Facebook feed dialog for one score on the UI thread, and keeps it in the
 * owner's dialog field until FeedDialogListener clears it.
 */
package com.obtera.catzania.facebook;

import android.os.Bundle;
import android.view.WindowManager;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class FeedDialogTask implements Runnable {
    final FacebookShare owner;
    private final int score;
    private final ShareErrorListener listener;

    FeedDialogTask(FacebookShare owner, int score, ShareErrorListener listener) {
        this.owner = owner;
        this.score = score;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("name", "I just scored "+score+" in CATZANIA!");
        params.putString("caption", "Beat my score!");
        params.putString("description", "Catzania is a free, fun, and addictive swinging game for Android.");
        params.putString("picture", "http://www.game-site.example/ic_launcher.jpg");
        // The session is read when the task runs, not when the task is created, and completion
        // goes to FeedDialogListener with this task's listener.
        owner.dialog = (new WebDialog.Builder(owner.activity, Session.getActiveSession(), "feed", params)).setOnCompleteListener(new FeedDialogListener(this, listener)).build();
        // Hides the status bar behind the dialog.
        owner.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        owner.dialog.show();
    }
}
