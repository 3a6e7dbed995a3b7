/*
 * Builds the main menu from background sprites, a MenuScene child holding ten buttons, and popup
 * sub-scenes. Each popup takes over the child-scene slot when it opens and hands it back through
 * showPopup. Clicks arrive in onMenuItemClicked and are dispatched by item id to the popup
 * openers, the outside links, the Giftiz SDK, or startGame. startGame defers the switch to the
 * loading scene to an update handler. init builds everything and registers the Giftiz delegate and
 * the music loop, and dispose undoes those steps, so changes to one must be matched in the other.
 */
package com.obtera.catzania.scene;

import android.content.Intent;
import android.net.Uri;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.TiledButtonSprite;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gameplay.dialog.DialogType;
import com.obtera.catzania.gameplay.dialog.Screen;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;
import com.purplebrain.giftiz.sdk.GiftizSDK;
import com.purplebrain.giftiz.sdk.GiftizSDK.Inner.ButtonNeedsUpdateDelegate;
import com.purplebrain.giftiz.sdk.GiftizSDK.Inner.GiftizButtonStatus;

import java.util.Random;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Main menu. A MenuScene child holds the buttons, sub-scenes open over it as popups, and the scene
 * reports scene id 2 to the load handlers.
 */
public class MainMenuScene extends AbstractMenuScene implements ButtonNeedsUpdateDelegate, IOnMenuItemClickListener {

	// ===========================================================
	// Fields
	// ===========================================================

	private MenuScene menuScene;
	/**
	 * These sprites are attached in init in this order, which is also their draw order: later ones
	 * draw over earlier ones.
	 */
	private Sprite backgroundSprite;
	private Sprite logoSprite;
	private Sprite leftCatSprite;
	private Sprite rightCatSprite;
	private Sprite cloudSprite;
	private Sprite groundSprite;
	
	/**
	 * Main column buttons with ids 0 to 4, shifted together as a group by layoutMenuItems.
	 */
	private IMenuItem playItem;
	private IMenuItem optionsItem;
	private IMenuItem levelSelectItem;
	private IMenuItem creditsItem;
	private IMenuItem extrasItem;
	
	/**
	 * Side buttons with ids 5 to 8, plus the Giftiz button, pinned to a column at x 17.
	 */
	private IMenuItem helpItem;
	private IMenuItem achievementsItem;
	private IMenuItem facebookItem;
	private IMenuItem twitterItem;
	private IMenuItem giftizItem;
	
	/**
	 * Tiled sprite behind the Giftiz item; its tile index shows the SDK's button status.
	 */
	private TiledButtonSprite giftizTiles;
	
	/**
	 * Popups owned by this scene; each opener below notes which one it shows. This class never
	 * shows the store scene itself and only exposes it through getStoreScene.
	 */
	private InventoryScene inventoryScene;
	private ScoreBoardScene scoreBoardScene;
	private UpgradeScene upgradeScene;
	private ShopScene storeScene;
	private OptionsScene optionsScene;
	private CreditsScene creditsScene;
	private LeaderboardScene leaderboardScene;
	
	private ConfirmDialog exitDialog;
	
	/**
	 * One listener serves all three rate-dialog buttons; RateDialogRunnable reads this field.
	 */
	RateDialogClickListener rateDialogListener = new RateDialogClickListener(this);
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public MainMenuScene() {
		// Sub-scenes are only constructed here. Their init runs in init after the menu's own
		// sprites, and dispose disposes each one.
		BoundCamera camera = SceneManager.getInstance().getCamera();
		this.inventoryScene = new InventoryScene(this, camera);
		this.scoreBoardScene = new ScoreBoardScene(this, camera);
		this.upgradeScene = new UpgradeScene(this, camera);
		this.storeScene = new ShopScene(this, camera);
		this.optionsScene = new OptionsScene(this, camera);
		this.creditsScene = new CreditsScene(this, camera);
		this.leaderboardScene = new LeaderboardScene(this, camera);
		this.exitDialog = new ConfirmDialog(this, camera, "EXIT GAME ?", null, DialogType.CONFIRMATION, new ExitConfirmListener(this));
	}

	/**
	 * Must run after init has created menuScene, because the items are added to it.
	 */
	private void createMenuItems() {
		ResourceManager resMgr = ResourceManager.getInstance();
		VertexBufferObjectManager vboManager = SceneManager.getInstance().getVertexBufferObjectManager();

		// Built first, so that updateGiftizButton can set its tile before the item is added.
		giftizTiles = new TiledButtonSprite(9, 50f, 50f, resMgr.giftizButtonRegion, vboManager);
		
		// The first SpriteMenuItem argument is the id that onMenuItemClicked switches on. The
		// decorator scales an item to 1.1 while it is selected and to 1.0 otherwise.
		playItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0, 164, 70.8f, resMgr.playButtonRegion, vboManager), 1.1f, 1.0f);
		optionsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(1, 188, 46, resMgr.optionsButtonRegion, vboManager), 1.1f, 1.0f);
		levelSelectItem = new ScaleMenuItemDecorator(new SpriteMenuItem(2, 188, 46, resMgr.levelSelectButtonRegion, vboManager), 1.1f, 1.0f);
		creditsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(3, 188, 46, resMgr.creditsButtonRegion, vboManager), 1.1f, 1.0f);
		extrasItem = new ScaleMenuItemDecorator(new SpriteMenuItem(4, 188, 46, resMgr.extrasButtonRegion, vboManager), 1.1f, 1.0f);
		
		helpItem = new ScaleMenuItemDecorator(new SpriteMenuItem(5, 50, 50, resMgr.helpButtonRegion, vboManager), 1.1f, 1.0f);
		achievementsItem = new ScaleMenuItemDecorator(new SpriteMenuItem(6, 50, 50, resMgr.achievementsButtonRegion, vboManager), 1.1f, 1.0f);
		facebookItem = new ScaleMenuItemDecorator(new SpriteMenuItem(7, 50, 50, resMgr.facebookButtonRegion, vboManager), 1.1f, 1.0f);
		twitterItem = new ScaleMenuItemDecorator(new SpriteMenuItem(8, 50, 50, resMgr.twitterButtonRegion, vboManager), 1.1f, 1.0f);
		giftizItem = new ScaleMenuItemDecorator(giftizTiles, 1.1f, 1.0f);
		
		updateGiftizButton();
		
		menuScene.addMenuItem(playItem);
		menuScene.addMenuItem(optionsItem);
		menuScene.addMenuItem(levelSelectItem);
		menuScene.addMenuItem(creditsItem);
		menuScene.addMenuItem(extrasItem);
		menuScene.addMenuItem(helpItem);
		menuScene.addMenuItem(achievementsItem);
		menuScene.addMenuItem(facebookItem);
		menuScene.addMenuItem(twitterItem);
		menuScene.addMenuItem(giftizItem);
		
		// The animator places all ten items first, and layoutMenuItems then moves them from those
		// positions.
		menuScene.buildAnimations();
		menuScene.setOnMenuItemClickListener(this);
		
		layoutMenuItems();
	}

	private void layoutMenuItems() {
		// The offsets are added to the current positions, so this relies on the animator's
		// placement. dy lowers the column until the bottom of the extras button sits 40 above the
		// screen bottom. For example, with a 480-high screen and extras ending at 300, dy = 480 -
		// 300 - 40 = 140.
		float dy = MainActivity.screenHeight - (extrasItem.getY() + extrasItem.getHeightScaled()) - 40f;

		playItem.setPosition(playItem.getX() + 230f, playItem.getY() + dy - 5.0f);
		optionsItem.setPosition(optionsItem.getX() + 230f, optionsItem.getY() + dy);
		levelSelectItem.setPosition(levelSelectItem.getX() + 230f, levelSelectItem.getY() + dy);
		creditsItem.setPosition(creditsItem.getX() + 230f, creditsItem.getY() + dy);
		extrasItem.setPosition(extrasItem.getX() + 230f, extrasItem.getY() + dy);
		
		// The side buttons are 50 high, so a step of 60 leaves a gap of 10. These positions are
		// absolute, so a repeated call leaves them unchanged.
		helpItem.setPosition(17f, 17f);
		achievementsItem.setPosition(17f, 77f);
		facebookItem.setPosition(17f, 137f);
		twitterItem.setPosition(17f, 197f);
		giftizItem.setPosition(17f, 257f);
	}
	
	/**
	 * Item 1 shows the inventory scene.
	 */
	private void openOptions() {
		// back() removes the menu from this scene's child slot so the popup can take that slot;
		// showPopup restores it.
		menuScene.back();
		inventoryScene.show(this, false, true, true);
	}

	/**
	 * The handler runs on the scene's next update, so the switch to the loading scene happens
	 * there and not inside the click callback.
	 */
	private void startGame() {
		this.registerUpdateHandler(new SceneSwitchHandler(this));
	}

	/**
	 * Item 3 shows the upgrade scene.
	 */
	protected void openCredits() {
		menuScene.back();
		upgradeScene.show(this, false, true, true);
	}

	/**
	 * Item 2 shows the score board scene.
	 */
	private void openLevelSelect() {
		menuScene.back();
		scoreBoardScene.show(this, false, true, true);
	}

	/**
	 * Item 4 shows the leaderboard scene.
	 */
	private void openExtras() {
		menuScene.back();
		leaderboardScene.show(this, false, true, true);
	}
	
	/**
	 * Item 5 shows the credits scene.
	 */
	private void openHelp() {
		menuScene.back();
		creditsScene.show(this, false, true, true);
	}

	/**
	 * Item 6 shows the options scene.
	 */
	private void openAchievements() {
		menuScene.back();
		optionsScene.show(this, false, true, true);
	}
	
	/**
	 * Hands the URI to whichever app is registered to view it, while the game activity stays
	 * underneath.
	 */
	private void openFacebook() {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("http://www.facebook.com/examplestudio"));
		SceneManager.getInstance().getActivity().startActivity(intent);
	}

	private void openTwitter() {
		Intent intent = new Intent("android.intent.action.VIEW",
				Uri.parse("http://www.twitter.com/examplestudio"));
		SceneManager.getInstance().getActivity().startActivity(intent);
	}
	
	/**
	 * The SDK handles the click itself; onMenuItemClicked still returns false for this item.
	 */
	private void showGiftiz() {
		BaseGameActivity activity = SceneManager.getInstance().getActivity();
		GiftizSDK.Inner.buttonClicked(activity);
	}
	
	private void updateGiftizButton() {
		// Called from createMenuItems and from the SDK delegate; it returns early while the items
		// don't exist yet.
		if(giftizTiles == null || giftizItem == null) return;
		
		BaseGameActivity activity = SceneManager.getInstance().getActivity();
		GiftizButtonStatus status = GiftizSDK.Inner.getButtonStatus(activity);
		
		if(status == GiftizButtonStatus.ButtonInvisible) {
			giftizItem.setVisible(false);
		} else {
			giftizItem.setVisible(true);
			// A status that no case below matches leaves the tile as it was.
			switch(status) {
				case ButtonNaked:
					giftizTiles.setCurrentTileIndex(0);
					break;
				case ButtonWarning:
					giftizTiles.setCurrentTileIndex(1);
					break;
				case ButtonBadge:
					giftizTiles.setCurrentTileIndex(2);
					break;
			}
		}
	}
	
	private void showExitDialog() {
		// Uses the same child-slot handoff as the popup openers.
		menuScene.back();
		exitDialog.show(this, false, true, true);
	}
	private void showRateDialog() {
		// Android dialogs must be created on the UI thread, so the builder runs there through
		// runOnUiThread.
		SceneManager.getInstance().getActivity().runOnUiThread(new RateDialogRunnable(this));
	}

	@Override
	public int getSceneId() {
		return 2;
	}

	/**
	 * Called when a popup child closes. It restores the layout and the menu child. While the intro
	 * is unseen and the child's scene id is not 7, it shows an interstitial with a 50% chance.
	 */
	public void showPopup(Screen child) {
		layoutMenuItems();
		this.setChildScene(menuScene);
		
		if(!GameStore.getInstance().isIntroSeen()) {
			if(child.getSceneId() != 7) {
				Random random = new Random();
				if(random.nextBoolean()) {
					AdManager.getInstance().showInterstitial();
				}
			}
		}
	}

	@Override
	public void init() {
		ResourceManager resMgr = ResourceManager.getInstance();
		BoundCamera camera = SceneManager.getInstance().getCamera();
		VertexBufferObjectManager vboManager = SceneManager.getInstance()
				.getVertexBufferObjectManager();
		// The menu child has its background turned off, so this scene's sprites stay visible
		// behind the buttons.
		this.menuScene = new MenuScene(camera);
		menuScene.setPosition(0, 0);
		menuScene.setBackgroundEnabled(false);
		
		menuScene.setMenuAnimator(new AlphaMenuAnimator(7f));

		setChildScene(menuScene);

		// Layout uses a width of 900, the same width that LoadingScene centres in.
		backgroundSprite = new Sprite(0, 0, 900.0f, MainActivity.screenHeight, resMgr.menuBackgroundRegion, vboManager);
		attachChild(backgroundSprite);

		logoSprite = new Sprite(470.0f, 25f, 380.0f, 173.5f, resMgr.menuLogoRegion, vboManager);
		attachChild(logoSprite);

		leftCatSprite = new Sprite(-10.0f, 100f, 155.0f, 151.0f, resMgr.leftCatRegion, vboManager);
		rightCatSprite = new Sprite(490f, 230f, 72.0f, 106.0f, resMgr.rightCatRegion, vboManager);
		
		attachChild(leftCatSprite);
		attachChild(rightCatSprite);

		cloudSprite = new Sprite(-50f, MainActivity.screenHeight - 260.0f, 386, 315, resMgr.cloudRegion, vboManager);
		attachChild(cloudSprite);

		// The ground keeps its region's aspect ratio at 1.1 times the screen height and starts 5%
		// above the top, so it overhangs both edges by 5%. For example, a 480 screen gives height
		// 528 at y -24, and a 200 by 400 region gives width 264.
		groundSprite = new Sprite(70f, MainActivity.screenHeight * -0.05f, (resMgr.groundRegion.getWidth()
				/ resMgr.groundRegion.getHeight() * (MainActivity.screenHeight * 1.1f)), MainActivity.screenHeight * 1.1f,
				resMgr.groundRegion, vboManager);
		attachChild(groundSprite);

		// Must follow setChildScene, because the items go into menuScene; the popups' init runs
		// after it.
		createMenuItems();

		inventoryScene.init();
		scoreBoardScene.init();
		upgradeScene.init();
		storeScene.init();
		optionsScene.init();
		creditsScene.init();
		leaderboardScene.init();
		this.exitDialog.setFont(resMgr.dialogFont);
		this.exitDialog.init();
		
		// Registered after createMenuItems so SDK updates find the Giftiz items in place; cleared
		// in dispose.
		GiftizSDK.Inner.setButtonNeedsUpdateDelegate(this);
		
		// Sound id 0 is the loop that dispose stops.
		SoundManager.getInstance().playLoop(0); 
		
		// The rate prompt appears once games played minus the stored count reaches 10.
		// Choosing "Later" raises the count to the current total.
		if(GameStore.getInstance().isRatePromptEnabled()) {
			int gamesPlayed = ScoreStore.getInstance().getGamesPlayed();
			int ratePromptGamesPlayed = GameStore.getInstance().getRatePromptGamesPlayed();
			// For example, with 25 games played and 15 stored, the difference is 10 and the prompt
			// shows.
			if((gamesPlayed - ratePromptGamesPlayed) >= 10) {
				this.showRateDialog();
			}
		}
		
		// dispose replaces this banner layout with layoutBannerBottomCenter.
		AdManager.getInstance().layoutBannerBottom();
	}

	public ShopScene getStoreScene() {
		return storeScene;
	}
	
	public UpgradeScene getUpgradeScene() {
		return upgradeScene;
	}

	@Override
	public void buttonNeedsUpdate() {
		updateGiftizButton();
	}
	
	@Override
	public void onBackPressed() {
		// A popup that is a Screen handles back itself. With the menu as the child, or with no
		// child, back asks to exit.
		if(this.hasChildScene() && (this.getChildScene() instanceof Screen)) {
			((Screen)this.getChildScene()).onBackPressed();
		} else {
			showExitDialog();
		}
	}

	@Override
	public void dispose() {
		// stop music
		SoundManager.getInstance().stopSound(0);

		// The items are cleared before the menu is detached, and each popup is disposed before
		// this scene drops its own children.
		menuScene.clearMenuItems();

		menuScene.detachSelf();

		inventoryScene.dispose();
		scoreBoardScene.dispose();
		upgradeScene.dispose();
		storeScene.dispose();
		optionsScene.dispose();
		creditsScene.dispose();
		leaderboardScene.dispose();
		this.exitDialog.dispose();
		
		AdManager adManager = AdManager.getInstance();
		adManager.layoutBannerBottomCenter();
		
		// Cleared so the SDK no longer calls into this disposed scene.
		GiftizSDK.Inner.setButtonNeedsUpdateDelegate(null);
		
		detachChildren();
		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// play tap sound.
		SoundManager.getInstance().playEffect(1);

		// The returned value tells the MenuScene whether the click was handled.
		boolean clicked = true;
		// The ids are the ones given to each SpriteMenuItem in createMenuItems, so the order of
		// the cases doesn't matter.
		switch (pMenuItem.getID()) {
		case 0:
			startGame();
			break;
		case 3:
			openCredits();
			break;
		case 2:
			openLevelSelect();
			break;
		case 1:
			openOptions();
			break;
		case 4:
			openExtras();
			break;
		case 5:
			openHelp();
			break;
		case 6:
			openAchievements();
			break;
		case 7:
			openFacebook();
			break;
		case 8:
			openTwitter();
			break;
		// Id 9 calls the SDK and then returns false, the same as an unknown id.
		case 9:
			showGiftiz();
			// falls through
		default:
			clicked = false;
			break;
		}

		return clicked;
	}
}
