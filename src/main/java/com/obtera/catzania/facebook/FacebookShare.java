/*
 * Connects one activity to the Facebook SDK so the game can post a score, show a feed dialog and
 * fetch scores. attach must run before the lifecycle forwarders or any request, because it creates
 * the UiLifecycleHelper and stores the activity used for dialogs and UI-thread posts. postScore
 * either queues a POST to me/scores through ScoreRequestTask with a ScorePostCallback, or, when
 * publish_actions is missing, stores the post and asks for that permission. onActivityResult then
 * retries the stored post after an OK result.
 */
package com.obtera.catzania.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.obtera.catzania.scene.SceneManager;

import java.util.Arrays;
import java.util.List;

/**
 * Serves as the session status callback given to UiLifecycleHelper, but its call method does
 * nothing, so session changes reach the game only through callbacks passed to openSession and the
 * request methods.
 */
public class FacebookShare implements Session.StatusCallback {
    private static final List<String> publishPermissions = Arrays
            .asList("publish_actions");
    Activity activity;
    WebDialog dialog;
    private UiLifecycleHelper lifecycleHelper;
    /**
     * These four fields hold a post that is waiting for publish permission; postScore clears the
     * flag on every call and sets it again only when the permission is still missing.
     */
    private boolean pendingPost;
    private int pendingScore;
    private ShareErrorListener pendingCallback;
    private Request.Callback pendingUserCallback;
    private static FacebookShare instance;


    public FacebookShare() {
        super();
    }

    /**
     * Creates the shared instance on the first call; it has no activity or lifecycle helper until
     * attach is called.
     */
    public static FacebookShare getInstance() {
        if (instance == null) {
            instance = new FacebookShare();
        }
        return instance;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        lifecycleHelper.onActivityResult(requestCode, resultCode, intent);
        // The same request code is set in requestPublishPermissions, so only that permission
        // screen can trigger the retry, and only when a post is waiting.
        if (requestCode == 201086) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingPost) {
                    retryPendingPost(pendingCallback);
                }
            }
        }
    }

    public void showFeedDialog(int score, ShareErrorListener callback) {
        activity.runOnUiThread(new FeedDialogTask(this, score, callback));
    }

    public void postScore(final int points, ShareErrorListener errorListener, Request.Callback userCallback) {
        Session session = Session.getActiveSession();
        pendingPost = false;
        // With no active session, or one that is not opened, the call does nothing and no callback
        // runs.
        if (session != null) {
            if (session.isOpened()) {
                if (!session.getPermissions().containsAll(publishPermissions)) {
                    pendingPost = true;
                    pendingScore = points;
                    pendingCallback = errorListener;
                    pendingUserCallback = userCallback;
                    requestPublishPermissions(session);
                } else {
                    Bundle scoreData = new Bundle();
                    // The score is sent as a decimal string; for example, 1500 is sent as "1500".
                    scoreData.putString("score", Integer.toString(points));
                    Request scoreRequest = new Request(Session.getActiveSession(), "me/scores", scoreData, HttpMethod.POST, new ScorePostCallback(this, errorListener, points, userCallback));
                    activity.runOnUiThread(new ScoreRequestTask(this, scoreRequest));
                }
            }
        }
    }

    public void attach(Activity activity) {
        lifecycleHelper = new UiLifecycleHelper(activity, this);
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleHelper.onCreate(savedInstanceState);
    }

    public void openSession(Session.StatusCallback callback) {
        Session.openActiveSession(activity, true, callback);
    }

    public void requestPublishPermissions(Session session) {
        if (session != null) {
            Session.NewPermissionsRequest npr = new Session.NewPermissionsRequest(activity, publishPermissions);
            npr.setDefaultAudience(SessionDefaultAudience.FRIENDS);
            npr.setRequestCode(201086);
            session.requestNewPublishPermissions(npr);
        }
    }

    /**
     * postScore clears pendingPost first, so a retry that still lacks the permission requests it
     * again rather than repeating here.
     */
    public void retryPendingPost(ShareErrorListener errorListener) {
        postScore(pendingScore, errorListener, pendingUserCallback);
    }

    /**
     * Returns true once the GET is queued on the UI thread and false when no session is open; the
     * results go only to userCallback.
     */
    public boolean fetchHighScores(Request.Callback userCallback) {
        Session session = Session.getActiveSession();
        if (session != null) {
            if (session.isOpened()) {
                Bundle params = new Bundle();
                params.putString("access_token", session.getAccessToken());
                final Request request = new Request(session, "YOUR_FACEBOOK_APP_ID/scores", params, HttpMethod.GET, userCallback);
                SceneManager.getInstance().getActivity().runOnUiThread(new GraphRequestTask(this, request));
                return true;
            }
        }
        return false;
    }

    public void onResume() {
        lifecycleHelper.onResume();
    }

    public void postScoreSimple(int points, ShareErrorListener errorListener) {
        postScore(points, errorListener, null);
    }

    public void onSaveInstanceState(Bundle outState) {
        lifecycleHelper.onSaveInstanceState(outState);
    }

    public void onPause() {
        lifecycleHelper.onPause();
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {

    }

    public void onDestroy() {
        lifecycleHelper.onDestroy();
    }

    public boolean isSessionOpen() {
        Session session = Session.getActiveSession();
        if (session != null) {
            return session.isOpened();
        }
        return false;
    }
}
