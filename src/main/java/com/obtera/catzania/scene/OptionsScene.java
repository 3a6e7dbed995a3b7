/*
 * Builds a settings dialog with on and off toggles for three stored flags plus a close button.
 * onConfirmed creates the widgets and draws their state from FlagStore, onCancelled removes them,
 * and the visible flag keeps touch handling off until the widgets exist. A touch down is
 * hit-tested with a small cursor square; any toggle that would change a flag writes it, and then
 * all toggles are redrawn and the store is saved.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * INTRO sets the intro flag, AUDIO sets the music flag, and TUTORIAL sets the tutorial flag.
 */
public class OptionsScene extends AbstractDialogScene implements IOnSceneTouchListener{
	
	/**
	 * A 20-by-20 square moved under each touch and tested for overlap with the toggles; it is
	 * never attached to the scene.
	 */
	private Rectangle cursor;
	private ButtonSprite backButton;
	
	private Sprite background;
	private Text audioLabel;
	private Text introLabel;
	private Text tutorialLabel;
	
	private TiledSprite audioOnToggle;
	private TiledSprite audioOffToggle;
	private TiledSprite introOnToggle;
	private TiledSprite introOffToggle;
	private TiledSprite tutorialOnToggle;
	private TiledSprite tutorialOffToggle;
	
	/**
	 * Set true only at the end of onConfirmed and false in onCancelled; until then cursor and the
	 * toggles are null, so onSceneTouchEvent skips all work.
	 */
	private boolean visible = false;
	
	private GameScene owner;
	private MainMenuScene parentScene;

	public OptionsScene(MainMenuScene parent, Camera camera){
		super();
		parentScene = parent;
		setCamera(camera);
	}
	
	public OptionsScene(GameScene owner, Camera camera){
		super();
		this.owner = owner;
		setCamera(camera);
	}
	
	/**
	 * Each flag drives a pair: when enabled, the on toggle shows tile 0 and the off toggle tile 1,
	 * and when disabled they swap. This needs the toggles created by onConfirmed.
	 */
	private void refreshToggles(){
		FlagStore fs = FlagStore.getInstance();
		
		introOnToggle.setCurrentTileIndex(fs.isIntroEnabled() ? 0 : 1);
		introOffToggle.setCurrentTileIndex(fs.isIntroEnabled() ? 1 : 0);
		audioOnToggle.setCurrentTileIndex(fs.isMusicEnabled() ? 0 : 1);
		audioOffToggle.setCurrentTileIndex(fs.isMusicEnabled() ? 1 : 0);
		tutorialOnToggle.setCurrentTileIndex(fs.isTutorialEnabled() ? 0 : 1);
		tutorialOffToggle.setCurrentTileIndex(fs.isTutorialEnabled() ? 1 : 0);	
	}
	
	@Override
	public int getSceneId() {
		return 8;
	}

	@Override
	public void onSceneShown(SceneLayer parent) {
		super.onSceneShown(parent);
		if(owner != null){
			owner.showPauseScene();
		}
		if(parentScene != null){
			parentScene.showPopup(this);
		}
	}
	
	@Override
	public void init() {
		super.init();
		setOnSceneTouchListener(this);
	}

	@Override
	protected void onConfirmed() {
		ResourceManager rm = ResourceManager.getInstance();
		VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();
		
		cursor = new Rectangle(0, 0, 20, 20, vbo);
		
		background = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, rm.optionsBackgroundRegion, vbo);

		// Labels sit 60 apart at y 110, 170 and 230, and each toggle pair sits 5 below its label:
		// the on toggle at x 280 (25.6 by 16) and the off toggle at x 340 (38.4 by 16).
		introLabel = new Text(120, 110, rm.optionFont, "INTRO", vbo);
		audioLabel = new Text(120, introLabel.getY() + 60, rm.optionFont, "AUDIO", vbo);
		tutorialLabel = new Text(120, audioLabel.getY() + 60, rm.optionFont, "TUTORIAL", vbo);
		
		introOnToggle = new TiledSprite(280, introLabel.getY() + 5, 32 * 0.8f, 20  * 0.8f, rm.smallToggleTiles, vbo);
		introOffToggle = new TiledSprite(340, introLabel.getY() + 5,48 * 0.8f, 20 * 0.8f, rm.wideToggleTiles, vbo);
		audioOnToggle = new TiledSprite(280, audioLabel.getY() + 5, 32 * 0.8f, 20  * 0.8f, rm.smallToggleTiles, vbo);
		audioOffToggle = new TiledSprite(340, audioLabel.getY() + 5,48 * 0.8f, 20 * 0.8f, rm.wideToggleTiles, vbo);
		tutorialOnToggle = new TiledSprite(280, tutorialLabel.getY() + 5, 32 * 0.8f, 20 * 0.8f, rm.smallToggleTiles, vbo);
		tutorialOffToggle = new TiledSprite(340, tutorialLabel.getY() + 5, 48 * 0.8f, 20 * 0.8f, rm.wideToggleTiles, vbo);
		
		backButton = new ButtonSprite(dialogBox.getRight() - 168, 45, 71, 60, rm.closeButtonRegion, vbo, 
				new OptionsBackListener(this));
		
		//initial states
		refreshToggles();
		
		attachChild(background);
		dialogBox.addContent(introLabel);
		dialogBox.addContent(audioLabel);
		dialogBox.addContent(tutorialLabel);
		
		dialogBox.addContent(introOnToggle);
		dialogBox.addContent(introOffToggle);
		dialogBox.addContent(audioOnToggle);
		dialogBox.addContent(audioOffToggle);
		dialogBox.addContent(tutorialOnToggle);
		dialogBox.addContent(tutorialOffToggle);
		
		dialogBox.addContent(backButton);
		registerTouchArea(backButton);
		
		visible = true;
	}

	@Override
	protected void onCancelled() {
		detachChild(background);
		dialogBox.clearContent();
		// Only the back button is unregistered here; toggle handling stops because visible turns
		// false.
		unregisterTouchArea(backButton);
		visible = false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean change = false;
		if(visible){
			float tx = pSceneTouchEvent.getX();
			float ty = pSceneTouchEvent.getY();
			// Centres the cursor on the touch. A touch at (300, 120) puts it at (290, 110), which
			// overlaps the intro on toggle spanning x 280 to 305.6 and y 115 to 131.
			cursor.setPosition(tx - cursor.getWidthScaled() * 0.5f, ty - cursor.getHeightScaled() * 0.5f);
			
				if(backButton != null){
					// While visible, the back button receives every touch action, not only touch
					// down.
					backButton.handleTouch(pSceneTouchEvent);
				}	
			
			if(pSceneTouchEvent.isActionDown()){
				FlagStore fs = FlagStore.getInstance();
				// Each check also requires the flag to differ from what the toggle would set, so
				// tapping the side already selected changes nothing and saves nothing.
				if(introOnToggle.collidesWith(cursor) && !fs.isIntroEnabled()){
					fs.setIntroEnabled(true);
					change = true;
				}
				if(introOffToggle.collidesWith(cursor) && fs.isIntroEnabled()){
					fs.setIntroEnabled(false);
					change = true;
				}
				if(audioOnToggle.collidesWith(cursor) && !fs.isMusicEnabled()){
					fs.setMusicEnabled(true);
					// Music is started or paused only when the dialog was opened from the main
					// menu; from a GameScene only the flag is stored.
					if(parentScene != null){
						SoundManager.getInstance().playLoop(0);
					}
					change = true;
				}
				if(audioOffToggle.collidesWith(cursor) && fs.isMusicEnabled()){
					fs.setMusicEnabled(false);
					if(parentScene != null){
						SoundManager.getInstance().pauseSound(0);
					}
					change = true;
				}
				if(tutorialOnToggle.collidesWith(cursor) && !fs.isTutorialEnabled()){
					fs.setTutorialEnabled(true);
					change = true;
				}
				if(tutorialOffToggle.collidesWith(cursor) && fs.isTutorialEnabled()){
					fs.setTutorialEnabled(false);
					change = true;
				}
				// If the cursor overlaps more than one toggle, one touch can change several flags;
				// all are redrawn and saved together, and returning true marks the event as
				// consumed.
				if(change){
					refreshToggles();
					fs.save();
					return true;
				}
			}
		}
		return false;
	}
	
}
