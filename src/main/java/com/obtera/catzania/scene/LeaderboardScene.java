/*
 * Popup dialog that shows a Facebook friends leaderboard inside the main menu. onConfirmed builds
 * the title, loading text, scroll panel and close button. It then either fetches scores, when a
 * session is open, or shows a login button. Fetching may first post the best score through
 * UserInfoCallback. It then requests high scores through LeaderboardRequestCallback, which fills
 * entries and has showLeaderboard populate the scroller and start LeaderboardPhotoLoader.
 * onCancelled tears everything down, and a session opening rebuilds it through call.
 */
package com.obtera.catzania.scene;

import com.facebook.Session;
import com.facebook.SessionState;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.facebook.FacebookShare;
import com.obtera.catzania.leaderboard.RankRow;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gameplay.dialog.DialogType;
import com.obtera.catzania.storage.ScoreStore;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LeaderboardScene extends AbstractDialogScene implements Session.StatusCallback, IOnSceneTouchListener {
	private Sprite titleSprite;
	private TouchScrollLayer leaderboardPanel;
	private ItemContainer scroller;

	private ButtonSprite loginButton;
	TextLabel loadingText;
	private ButtonSprite backButton;

	/**
	 * True only while a high-score request is in flight. It stops fetchLeaderboard from sending a
	 * second request, and onConfirmed uses it to decide whether the loading text starts visible.
	 */
	boolean loading;

	private MainMenuScene mainMenuScene;
	ConfirmDialog dialog;
	private LeaderboardRequestCallback graphCallback;
	/**
	 * Filled by LeaderboardRequestCallback and read by showLeaderboard and LeaderboardPhotoLoader.
	 * It is cleared when a new request starts and in onCancelled.
	 */
	ArrayList<RankRow> entries;

	public LeaderboardScene(MainMenuScene mainMenuScene, Camera camera) {
		this.mainMenuScene = mainMenuScene;
		setCamera(camera);
		dialog = new ConfirmDialog(this, camera, "Network error", null, DialogType.NOTIFICATION, null);
		graphCallback = new LeaderboardRequestCallback(this);
		entries = new ArrayList<RankRow>();
	}

	private void addLoginButton() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		// Centres the 165×43 button inside the dialog box's inner area.
		loginButton = new ButtonSprite((dialogBox.getInnerWidth() - 165f)*0.5f, (dialogBox.getInnerHeight()-43f)*0.5f, 165, 43, res.loginButtonRegion, mgr, new LeaderboardLoginListener(this));

		dialogBox.addContent(loginButton);
		registerTouchArea(loginButton);
	}

	@Override
	public int getSceneId() {
		return 14;
	}

	@Override
	public void onSceneShown(SceneLayer item) {
		super.onSceneShown(item);
		// Also has the main menu show this popup when the scene is shown, provided a main menu was
		// supplied.
		if(mainMenuScene != null) mainMenuScene.showPopup(this);
	}

	@Override
	public void init() {
		super.init();
		dialog.setFont(ResourceManager.getInstance().regularFont);
		dialog.init();
		
		setOnSceneTouchListener(this);
	}

	/**
	 * Nothing happens unless the dialog box is open. If the error dialog is showing as a child
	 * scene, the back key goes to that dialog. Otherwise a one-shot 0.1 s engine timer closes the
	 * popup.
	 */
	@Override
	public void onBackPressed() {
		if(dialogBox.isOpen()) {
			if(hasChildScene()) dialog.onBackPressed();
			else SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.1f, new LeaderboardExitTimerCallback(this)));
		}
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// When a session opens, for example after the login button, the content is torn down and
		// rebuilt. onConfirmed then sees the open session and fetches instead of adding the login
		// button.
		if(session != null && session.isOpened()) {
			onCancelled();
			onConfirmed();
		}
	}
	
	/**
	 * Must run after entries is filled. The photo loader reads the same list to decide how many
	 * pictures to fetch and where each goes.
	 */
	final void showLeaderboard() {
		for(int i=0; i<entries.size(); i++) scroller.addItem(entries.get(i));
		leaderboardPanel.setVisible(true);
		
		new LeaderboardPhotoLoader(this).execute();
	}
	
	/**
	 * Does nothing while a request is pending.
	 */
	final void fetchLeaderboard() {
		if(!loading) {
			if(!ScoreStore.getInstance().isLastScoreBest()) { // post the score first; the callback fetches the leaderboard afterwards
				loadingText.setVisible(true);
				final int currentScore = ScoreStore.getInstance().getBestScore();
				// The loading flag stays false on this path. UserInfoCallback calls back into this
				// method once the post completes.
				FacebookShare.getInstance().postScore(currentScore, null, new UserInfoCallback(this));
			}
			else { // download the leaderboard
				// Entries are cleared only when the request was actually sent. If fetchHighScores
				// refuses, the error dialog is shown and the old list stays.
				if(FacebookShare.getInstance().fetchHighScores(graphCallback)) {
					loadingText.setVisible(true);
					loading = true;
					entries.clear();
				}
				else dialog.show(this, false, true, true);	
			}			
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		dialog.dispose();
	}

	/**
	 * Builds the popup content each time the dialog is confirmed. The order matters: scroller and
	 * panel must exist before fetchLeaderboard, because the response later adds rows to scroller.
	 */
	@Override
	protected void onConfirmed() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		titleSprite = new Sprite(350f, dialogBox.getTop()-50.15f, 200, 59, res.titleRegion, mgr);
		
		loadingText = new TextLabel(0, 0, res.regularFont, "Fetching data...", mgr);
		loadingText.setVisible(loading);
		// Centres the label vertically in the inner area. With an inner height of 300 and a label
		// 20 high, it sits at y = 140.
		loadingText.setY((dialogBox.getInnerHeight() - loadingText.getHeightScaled())*0.5f);
		loadingText.setCenterX(dialogBox.getInnerWidth()*0.5f);
		
		leaderboardPanel = new TouchScrollLayer(65, 50, 425, 285, res.panelRegion, mgr);
		scroller = new ItemContainer(5, 10, 10);
		leaderboardPanel.setContent(scroller);
		// Hidden until showLeaderboard has rows to display.
		leaderboardPanel.setVisible(false);

		new ItemSlider(leaderboardPanel.getWidthScaled()-18f, 10, 10, leaderboardPanel.getHeightScaled()*0.920f, leaderboardPanel, scroller, res.sliderTrack, res.sliderThumb, mgr);
		
		backButton = new ButtonSprite(dialogBox.getRight() - 168, 45, 71, 60, res.closeButtonRegion, mgr, new LeaderboardPlayListener(this));

		
		attachChild(titleSprite);
		dialogBox.addContent(loadingText);
		dialogBox.addContent(leaderboardPanel);
		dialogBox.addContent(backButton);

		// add touch areas
		registerTouchArea(backButton);

		// With an open session the scores are fetched right away. Otherwise only the login button
		// is added, and a later session change re-enters here through call.
		if(FacebookShare.getInstance().isSessionOpen()) fetchLeaderboard();
		else addLoginButton();
	}

	/**
	 * Reverses onConfirmed: it detaches the title, empties the dialog box and scroller, and clears
	 * the entries, touch areas and this scene's update handlers.
	 */
	@Override
	protected void onCancelled() {
		detachChild(titleSprite);
		dialogBox.clearContent();
		leaderboardPanel.setContent(null);
		scroller.detachChildren();
		entries.clear();
		
		clearTouchAreas();
		clearUpdateHandlers();
	}
	
	/**
	 * Passes every touch to each control that exists, and returns false so the event is never
	 * marked as consumed here.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(loginButton != null) loginButton.handleTouch(pSceneTouchEvent);
		if(backButton != null) backButton.handleTouch(pSceneTouchEvent);
		if(leaderboardPanel != null) leaderboardPanel.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return false;
	}
}
