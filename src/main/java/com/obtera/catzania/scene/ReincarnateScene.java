/*
 * Builds a revive offer shown after a death: a dimmed screen with a panel showing the
 * reincarnation count and a draining timer bar. show attaches it as a child scene of the caller
 * and resets the countdown. A TimerUpdateHandler registered in init shrinks the bar each frame and
 * goes to game over after 3 s. Any touch ends the offer, and only a touch on the panel revives.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.data.DarkOverlay;
import com.obtera.catzania.gameplay.dialog.AbstractCameraMenuScene;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReincarnateScene extends AbstractCameraMenuScene implements IOnSceneTouchListener{

	GameScene owner;

	private Rectangle dimmer; 
	private Sprite panel;
	private Sprite iconSprite; 
	private Text countText;
	/**
	 * timerBar and elapsed are package-visible because TimerUpdateHandler reads and writes them
	 * every frame.
	 */
	Sprite timerBar;
	private Sprite barFrame; 

	private IUpdateHandler timerHandler;

	float elapsed;

	public ReincarnateScene(GameScene owner, Camera camera){
		super();
		this.owner = owner;
		setCamera(camera);
	}
	
	@Override
	public int getSceneId() {
		return -1;
	}
	
	public void show(Scene parent, boolean modalDraw, boolean modalUpdate, 
			boolean modalTouch){
		parent.setChildScene(this, modalDraw, modalUpdate, modalTouch);
		// resetTimer relies on init having already created countText and timerBar.
		resetTimer();
	}

	@Override
	public void init() {
		ResourceManager rm = ResourceManager.getInstance();
		VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

		setBackgroundEnabled(false);

		dimmer = new Rectangle(0, 0, 900, MainActivity.screenHeight, vbo);	
		dimmer.setColor(DarkOverlay.color);
		attachChild(dimmer);

		// Centres the 135-tall panel vertically; on a screen 480 high its y is 172.5.
		panel = new Sprite(217.5f, (MainActivity.screenHeight - 135f) * 0.5f, 465, 135, rm.panelRegion, vbo);
		attachChild(panel);
		iconSprite = new Sprite(60, 25, 90, 89, rm.iconRegion, vbo);
		panel.attachChild(iconSprite);
		//text stock sprite + count
		countText = new TextLabel(66, 61, rm.countFont, Integer.toString(GameStats.getInstance().getReincarnations()), vbo);
		iconSprite.attachChild(countText);
		
		Text messageText = new Text(150, 26, rm.messageFont, "TOUCH HERE TO REINCARNATE", vbo);
		panel.attachChild(messageText);
	
		barFrame = new Sprite(167, 68, 239, 31, rm.barFrameRegion, vbo);
		panel.attachChild(barFrame);
		
		timerBar = new Sprite(167, 68, 239, 31, rm.timerBarRegion, vbo);
		panel.attachChild(timerBar);
		
		timerHandler = new TimerUpdateHandler(this);
		registerUpdateHandler(timerHandler);
		
		
		setOnSceneTouchListener(this);
	}

	@Override
	public void onBackPressed() {
		// A back press counts as declining: the overlay closes and the owner shows game over.
		back();
		owner.showGameOver();
	}

	@Override
	public void dispose() {
		detachChildren();
		clearChildScene();
	    clearEntityModifiers();
	    clearTouchAreas();
	    clearUpdateHandlers();
	}

	public void resetTimer(){
		elapsed = 0;
		countText.setText(Integer.toString(GameStats.getInstance().getReincarnations()));
		timerBar.setWidth(239);
		timerBar.getTextureRegion().setTextureWidth(347);		
		// Restores the full bar, 239 wide with a texture width of 347, which are the values
		// TimerUpdateHandler scales down; the texture coordinates must be updated after the
		// region's width changes.
		timerBar.getVertexBufferObject().onUpdateTextureCoordinates(timerBar);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean b = true;
		float tx = pSceneTouchEvent.getX();
		float ty = pSceneTouchEvent.getY();
		// Any touch closes the overlay. Inside the panel's bounds it revives; anywhere else it
		// goes to game over and returns false.
		if(panel.contains(tx, ty)){
			back();
			owner.revive();
			b = true;
		}else{
			back();
			owner.showGameOver();
			b = false;
		}		
		return b;
	}
	
	
}
