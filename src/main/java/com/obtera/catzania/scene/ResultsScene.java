/*
 * Each menu action dispatches on item ID. Resume hides the box directly. Shop, skins and reset
 * hide it with a transition listener that schedules a 0.1 s engine timer, and that timer opens the
 * next scene or returns to the menu. Showing this scene makes the owner's HUD visible and resumes
 * the game. The ad banner is shown whenever the dialog hides and hidden again by resumeRun.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pause dialog with a four-item menu and the run's stats so far, all attached to a child MenuScene.
 */
public class ResultsScene extends AbstractDialogScene implements IOnMenuItemClickListener{

	private MenuScene menuScene;
	/**
	 * Package-visible so the transition timers can reach the GameScene through their listener.
	 */
	GameScene owner;

	public ResultsScene(GameScene parent, Camera camera){
		owner = parent;
		setCamera(camera);
	}
	
	/**
	 * Every menu action first calls menuScene.back() to remove the child menu before the dialog
	 * box hides.
	 */
	private void resumeRun(){				
		menuScene.back();
		dialogBox.hide();
		// Resumes stats tracking and hides the banner that onSceneHidden showed.
		GameStats.getInstance().resume();
		AdManager.getInstance().hideBanner();
	}

	private void openShop(){
		menuScene.back();
		// The shop opens only after the box has closed, through ShopTransitionListener and its
		// delayed timer.
		dialogBox.hide(new ShopTransitionListener(this));
	}

	private void openSkins(){
		menuScene.back();
		dialogBox.hide(new SkinsTransitionListener(this));
	}

	private void resetRun(){
		menuScene.back();	
		// Reset takes the same delayed path and ends in ResetTransitionTimer, which saves stats
		// and returns to the menu.
		dialogBox.hide(new ResetTransitionListener(this));
	}

	@Override
	public int getSceneId() {
		return 10;
	}

	@Override
	public void onSceneShown(SceneLayer parent) {
		super.onSceneShown(parent);
		owner.setHudVisible(true);
		owner.resumeGame();
	}

	@Override
	public void onSceneHidden(SceneLayer parent) {
		super.onSceneHidden(parent);
		AdManager.getInstance().showBanner();
	}

	@Override
	public void onBackPressed() {
		// Back acts only while the box is open, so a press at any other time does nothing.
		if (dialogBox.isOpen()) {
			SoundManager.getInstance().playEffect(1);
			resumeRun();
		}
	}

	@Override
	protected void onConfirmed() {
		ResourceManager rm = ResourceManager.getInstance();
		BoundCamera cam = SceneManager.getInstance().getCamera();
		VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

		menuScene = new MenuScene(cam);
		menuScene.setBackgroundEnabled(false);
		menuScene.setPosition(0, 0);
		menuScene.setMenuAnimator(new AlphaMenuAnimator(12f));
		// The menu becomes this scene's child scene; every action and onCancelled detach it again
		// with menuScene.back().
		setChildScene(menuScene);

		Sprite backgroundSprite = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, rm.resultsBackgroundRegion, vbo);
		menuScene.attachChild(backgroundSprite);

		// IDs 0 to 3 given to SpriteMenuItem are the values onMenuItemClicked switches on, so any
		// change here must be matched there. Items scale to 1.1 when selected and 1 otherwise.
		IMenuItem playButton = new ScaleMenuItemDecorator(new SpriteMenuItem(0, 165f, 43f, rm.playItemRegion, vbo), 1.1f,1);
		IMenuItem shopButton = new ScaleMenuItemDecorator(new SpriteMenuItem(1, 165f, 43f, rm.shopItemRegion, vbo), 1.1f,1);
		IMenuItem skinsButton = new ScaleMenuItemDecorator(new SpriteMenuItem(2, 165f, 43f, rm.skinsItemRegion, vbo), 1.1f,1);
		IMenuItem resetButton = new ScaleMenuItemDecorator(new SpriteMenuItem(3, 165f, 43f, rm.resetItemRegion, vbo), 1.1f,1);

		menuScene.addMenuItem(playButton);
		menuScene.addMenuItem(shopButton);
		menuScene.addMenuItem(skinsButton);
		menuScene.addMenuItem(resetButton);

		menuScene.buildAnimations();
		menuScene.setOnMenuItemClickListener(this);

		//position

		playButton.setX(playButton.getX() - 110);
		shopButton.setX(shopButton.getX() - 110);
		skinsButton.setX(skinsButton.getX() - 110);
		resetButton.setX(resetButton.getX() - 110);
		
		//show stats

		//labels
		Text scoreText = new Text(475, 220, rm.primaryFont, "SCORE", vbo);
		Text distanceText = new Text(475, scoreText.getY() + 26, rm.secondaryFont, "DISTANCE", vbo);
		Text coinsText = new Text(475, distanceText.getY() + 26, rm.primaryFont, "COINS", vbo);
		Text killsText = new Text(475, coinsText.getY() + 26, rm.secondaryFont ,"ENEMIES", vbo);

		menuScene.attachChild(scoreText);
		menuScene.attachChild(distanceText);
		menuScene.attachChild(coinsText);
		menuScene.attachChild(killsText);

		//colons
		Text[] colons = new Text[4];
		for(int i = 0; i < colons.length;i++){
			// i % 2 gives the primary font to rows 0 and 2 (score, coins) and the secondary font
			// to rows 1 and 3, matching the labels.
			colons[i] = new Text(562, scoreText.getY() + i * 26, (i % 2 == 0 ? rm.primaryFont : rm.secondaryFont), ":", vbo);
			menuScene.attachChild(colons[i]);
		}		

		//stats

		GameStats stats = GameStats.getInstance();

		Text scoreVal = new Text(575, scoreText.getY(), scoreText.getFont(), Integer.toString(stats.getScore()), vbo);
		// Distance is read as a long; the other stats are ints.
		Text distanceVal = new Text(575, distanceText.getY(), distanceText.getFont(), Long.toString(stats.getDistance()), vbo);
		Text coinsVal = new Text(575, coinsText.getY(), coinsText.getFont(), Integer.toString(stats.getCoins()), vbo);
		Text killsVal = new Text(575, killsText.getY(), killsText.getFont(), Integer.toString(stats.getKills()), vbo);

		menuScene.attachChild(scoreVal);
		menuScene.attachChild(distanceVal);
		menuScene.attachChild(coinsVal);
		menuScene.attachChild(killsVal);
	}

	@Override
	protected void onCancelled() {
		// Cancelling detaches the child menu scene built in onConfirmed.
		menuScene.back();
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		boolean b = true;
		// The click sound plays for every ID, including one that falls through to default.
		SoundManager.getInstance().playEffect(1);
		switch (pMenuItem.getID()) {
		case 0:
			resumeRun();
			break;
		case 1:
			openShop();
			break;
		case 2:
			openSkins();
			break;
		case 3:
			resetRun();
			break;
		default:
			// An unknown ID returns false, leaving the click unhandled.
			b = false;
		}
		return b;
	}
}
