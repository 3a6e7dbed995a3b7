/*
 * Receives the result of the score POST that postScore builds.
 */
package com.obtera.catzania.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.util.debug.Debug;

class ScorePostCallback implements Request.Callback {
    private final ShareErrorListener errorListener;
    private final int score;
    private final Request.Callback userCallback;
    final FacebookShare owner;

    ScorePostCallback(FacebookShare owner, ShareErrorListener errorListener, int score, Request.Callback userCallback) {
        this.owner = owner;
        this.errorListener = errorListener;
        this.score = score;
        this.userCallback = userCallback;
    }

    @Override
    public void onCompleted(Response response) {
        FacebookRequestError error = response.getError();
        // On an error, only the error listener is told. On success, the score is stored and saved
        // as the last posted score, which ScoreStore.isLastScoreBest compares with the best score.
        if (error != null) {
            if (errorListener != null) {
                errorListener.onError(error);
            }
        } else {
            Debug.d("Post Score", "Post score (" + score + ") success!!!");
            ScoreStore.getInstance().setLastScore(score);
            ScoreStore.getInstance().save();
        }
        // This runs after either branch, so the caller sees failures too; it is null when the post
        // came from postScoreSimple.
        if (userCallback != null) {
            userCallback.onCompleted(response);
        }
    }
}
