/*
 * Shows the end-of-run dialog: a MenuScene child holds play, share and rank items plus score,
 * distance, coin and kill rows read from GameStats. Item clicks dispatch by id to restartGame, the
 * Facebook session flow or showMainMenu. Restart and main menu close the menu and hide the dialog
 * with a callback that, after a 0.1 s timer, calls the owning GameScene's restartGame or
 * returnToMenu. Facebook failures close the menu and show errorDialog as a notification, and
 * hiding the scene posts a new best score, saves stats and shows ads.
 */
package com.obtera.catzania.scene;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.facebook.FacebookShare;
import com.obtera.catzania.facebook.ShareErrorListener;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gameplay.dialog.DialogType;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

import java.util.Random;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Game over dialog scene.
 */
public class GameOverScene extends AbstractDialogScene
		implements StatusCallback, ShareErrorListener, IOnMenuItemClickListener {
	private MenuScene	menu;
	private IMenuItem	playItem;
	private IMenuItem	shareItem;
	private IMenuItem	rankItem;
	
	GameScene	owner;
	
	/**
	 * Created in the constructor, given its font and initialised in init, and disposed in dispose,
	 * so init must run before it is shown.
	 */
	private ConfirmDialog errorDialog;
	
	public GameOverScene(GameScene owner, Camera camera) {
		this.owner = owner;
		
		errorDialog = new ConfirmDialog(this, camera, "Network error", 
				null, DialogType.NOTIFICATION, null);
		
		setCamera(camera);
	}
	
	/**
	 * Places the items from the dialog's bottom edge: play and rank share one row at x 270 and
	 * 465, share sits 55 units from that row, and share keeps its current x.
	 */
	private void positionItems() {
		playItem.setX(270);
		playItem.setY(dialogBox.getBottom()-110);
		
		shareItem.setY(dialogBox.getBottom()-165);
		
		rankItem.setX(465);
		rankItem.setY(playItem.getY());
	}
	
	private void restartGame() {
		AdManager.getInstance().hideBanner();
		
		// The menu child scene is closed before the dialog hides; the callback then restarts the
		// game once its timer fires.
		menu.back();
		dialogBox.hide(new RestartSceneCallback(this));
	}
	
	private void loginToFacebook() {
		FacebookShare.getInstance().openSession(this);
	}
	
	private void postScore() {
		int score = GameStats.getInstance().getScore();
		// Posts only a strictly higher score than the stored best; with a best of 500, a score of
		// 500 posts nothing.
		if (score>ScoreStore.getInstance().getBestScore())
			FacebookShare.getInstance().postScoreSimple(score, this);
	}
	
	private void showMainMenu() {
		menu.back();
		dialogBox.hide(new MenuSceneCallback(this));
	}
	
	@Override
	public int getSceneId() {
		return 11;
	}
	
	@Override
	public void onError(FacebookException error) {
		// Closes the menu before showing errorDialog; both onError overloads react the same way.
		menu.back();
		errorDialog.show(this, false, true, true);
	}

	@Override
	public void onError(FacebookRequestError requestError) {
		menu.back();
		errorDialog.show(this, false, true, true);
	}
	
	@Override
	public void onSceneShown(SceneLayer scene) {
		super.onSceneShown(scene);
		owner.setHudVisible(true);
	}
	
	@Override
	public void init() {
		super.init();
		errorDialog.setFont(ResourceManager.getInstance().errorFont);
		errorDialog.init();
	}
	
	@Override
	public void onSceneHidden(SceneLayer scene) {
		super.onSceneHidden(scene);
		
		postScore();
		GameStats.getInstance().save();
		// While the intro has not been seen, an interstitial shows on about half of the hides by a
		// coin flip; the banner shows on every hide.
		if (!GameStore.getInstance().isIntroSeen()) {
			Random random = new Random();
			if (random.nextBoolean())
				AdManager.getInstance().showInterstitial();
		}
		AdManager.getInstance().showBanner();
	}
	
	@Override
	public void onBackPressed() {
		// Back does nothing while the dialog is closed; with a ConfirmDialog child scene up, the
		// key goes to errorDialog instead of leaving for the main menu.
		if (dialogBox.isOpen()) {
			if (!(hasChildScene() && getChildScene() instanceof ConfirmDialog)) {
				showMainMenu();
			} else {
				errorDialog.onBackPressed();
			}
		}
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Session callback from openSession: an opened session brings up the feed dialog with the
		// current score, and a failure carrying an exception is reported through onError, where
		// the null cast only selects the FacebookException overload. A session that is not open
		// and has no exception is ignored.
		if (session!=null && session.isOpened()) {
			FacebookShare.getInstance().showFeedDialog(GameStats.getInstance().
					getScore(), this);
		} else if (exception!=null) {
			onError((FacebookException)null);
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		errorDialog.dispose();
	}

	@Override
	protected void onConfirmed() {
		final ResourceManager resManager = ResourceManager.getInstance();
		final BoundCamera camera = SceneManager.getInstance().getCamera();
		final VertexBufferObjectManager vertexBufferObjectManager = 
				SceneManager.getInstance().getVertexBufferObjectManager();
		
		// The menu is built fresh on each confirm and becomes the child scene holding all items
		// and stat rows.
		menu = new MenuScene(camera);
		menu.setBackgroundEnabled(false);
		menu.setPosition(0, 0);
		menu.setMenuAnimator(new AlphaMenuAnimator(8));
		setChildScene(menu);
		
		Sprite backgroundSprite = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, 
				resManager.backgroundRegion, vertexBufferObjectManager);
		menu.attachChild(backgroundSprite);
		
		// The first SpriteMenuItem argument is the id that onMenuItemClicked() switches on: 0
		// restarts, 1 shares, 2 goes to the main menu. Items scale to 1.1 while pressed and back
		// to 1.0.
		playItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0, 
				165, 43, resManager.playButtonRegion, vertexBufferObjectManager), 
				1.1f, 1.0f);
		shareItem = new ScaleMenuItemDecorator(new SpriteMenuItem(1, 
				165, 43, resManager.shareButtonRegion, vertexBufferObjectManager), 
				1.1f, 1.0f);
		rankItem = new ScaleMenuItemDecorator(new SpriteMenuItem(2, 
				165, 43, resManager.rankButtonRegion, vertexBufferObjectManager), 
				1.1f, 1.0f);
		menu.addMenuItem(playItem);
		menu.addMenuItem(shareItem);
		menu.addMenuItem(rankItem);
		menu.buildAnimations();
		menu.setOnMenuItemClickListener(this);
		
		// Must run before the scoreboard below is built, since that sprite copies playItem's x.
		positionItems();
		
		
		// Stat rows start 75 from the dialog top and step 32 apart: score at top+75, distance at
		// +107, coins at +139, enemies at +171, alternating label and value fonts.
		Text scoreLabel = new Text(470, dialogBox.getTop()+75, resManager.labelFont, 
				"SCORE", vertexBufferObjectManager);
		Text distanceLabel = new Text(470, scoreLabel.getY()+32, resManager.valueFont, 
				"DISTANCE", vertexBufferObjectManager);
		Text coinLabel = new Text(470, distanceLabel.getY()+32, resManager.labelFont, 
				"COINS", vertexBufferObjectManager);
		Text killsLabel = new Text(470, coinLabel.getY()+32, resManager.valueFont, 
				"ENEMIES", vertexBufferObjectManager);
		menu.attachChild(scoreLabel);
		menu.attachChild(distanceLabel);
		menu.attachChild(coinLabel);
		menu.attachChild(killsLabel);
		
		// one colon per row, alternating fonts like the labels
		Text[] dots = new Text[4];
		for (int i=0; i<4; i++) {
			dots[i] = new Text(560, scoreLabel.getY()+i*32, 
					i%2==0 ? resManager.labelFont : resManager.valueFont, ":", vertexBufferObjectManager);
			menu.attachChild(dots[i]);
		}
		
		GameStats stats = GameStats.getInstance();
		// Values sit at x 575, just right of the colons at 560, and reuse each row's label font so
		// the row styles match.
		Text scoreValue = new Text(575, scoreLabel.getY(), scoreLabel.getFont(),
				Integer.toString(stats.getScore()), vertexBufferObjectManager);
		Text distanceValue = new Text(575, distanceLabel.getY(), 
				distanceLabel.getFont(),Long.toString(stats.getDistance()),
				vertexBufferObjectManager);
		Text coinValue = new Text(575, coinLabel.getY(), coinLabel.getFont(),
				Integer.toString(stats.getCoins()), vertexBufferObjectManager);
		Text killsValue = new Text(575, killsLabel.getY(), killsLabel.getFont(), 
				Integer.toString(stats.getKills()), vertexBufferObjectManager);
		menu.attachChild(scoreValue);
		menu.attachChild(distanceValue);
		menu.attachChild(coinValue);
		menu.attachChild(killsValue);
		
		// The scoreboard shares playItem's x and starts 5 above the score row.
		Sprite scoreBoard = new Sprite(playItem.getX(), scoreLabel.getY()-5, 
				165, 121, resManager.scorePanelRegion, vertexBufferObjectManager);
		menu.attachChild(scoreBoard);
		
		AnimatedSprite catAnim = new AnimatedSprite(scoreBoard.getX()+58,
				41+scoreBoard.getY(), 52, 15, resManager.catAnimationRegion, 
				vertexBufferObjectManager);
		catAnim.animate(45);
		menu.attachChild(catAnim);
	}

	@Override
	protected void onCancelled() {
		// Only closes the menu; the items and stat rows stay built until the next onConfirmed
		// replaces the menu.
		menu.back();
	}
	
	public void restoreMenu() {
		positionItems();
		setChildScene(menu);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean handled = true;
		// The click sound plays for every item, even one with an unknown id, which then returns
		// false as unhandled.
		SoundManager.getInstance().playEffect(1);
			
		switch (pMenuItem.getID()) {
		case 0:
			restartGame();
			break;
			
		case 1: 
			loginToFacebook();
			break;
		
		case 2:
			showMainMenu();
			break;
			
		default: 
			handled = false;
		}
		return handled;
	}
}
