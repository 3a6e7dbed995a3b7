/*
 * Builds an achievement dialog: a scrollable panel with one row per achievement, a slider and a
 * close button. Everything is built in onConfirmed and torn down in onCancelled, so each opening
 * builds fresh rows from AchievementManager's current data. Scene touches arrive at
 * onSceneTouchEvent because init installs this scene as its own touch listener, and they are
 * forwarded to the close button and to the scrolling panel.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.data.AchievementList;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.achievement.AchievementRow;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.AchievementManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class InventoryScene extends AbstractDialogScene implements IOnSceneTouchListener{
	
	/**
	 * Null until the first onConfirmed, which is why onSceneTouchEvent checks it before use.
	 */
	private ButtonSprite closeButton;
	
	private Sprite backgroundSprite;
	private TouchScrollLayer itemPanel;
	private ItemContainer itemList;
	private GameScene owner;
	private MainMenuScene parentScene;
	
	public InventoryScene(MainMenuScene parent, Camera camera){
		super();
		parentScene = parent;
		setCamera(camera);
	}
	
	/**
	 * Only one of owner or parentScene is set, depending on the constructor, and onSceneShown notifies
	 * whichever one is non-null.
	 */
	public InventoryScene(GameScene owner, Camera camera){
		super();
		this.owner = owner;
		setCamera(camera);
	}
	
	@Override
	public int getSceneId() {
		return 4;
	}

	@Override
	public void onSceneShown(SceneLayer parent) {
		super.onSceneShown(parent);
		if(parentScene != null){
			parentScene.showPopup(this);
		}		
		if(owner != null){
			owner.showPauseScene();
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
		
		backgroundSprite = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, rm.backgroundRegion, vbo);
		itemPanel = new TouchScrollLayer(65, 50, 425, 285, rm.itemPanelRegion, vbo);
		itemList = new ItemContainer(5, 5, 10);
		itemPanel.setContent(itemList);
		// Reads the first achievementCount entries of the manager's array, so that array must hold
		// at least that many or the loop throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < AchievementList.achievementCount;i++){
			itemList.addItem(new AchievementRow(AchievementManager.getInstance().getAchievements()[i]));
		}
		// The slider sits 20 units in from the panel's right edge and spans 92% of its height; at
		// an unscaled 425 by 285 that gives x 405 and a height of 262.2.
		new ItemSlider(itemPanel.getWidthScaled() - 20, 10, 10, itemPanel.getHeightScaled() * 0.92f, itemPanel, itemList, rm.sliderTrackRegion, rm.sliderThumbRegion, vbo);
		
		
		closeButton = new ButtonSprite(dialogBox.getRight() - 168, 45, 71, 60, rm.closeButtonRegion, vbo, 
				new InventoryBackListener(this));
		
		// The background sprite is attached to the scene, not to dialogBox, so onCancelled has to
		// detach it separately.
		attachChild(backgroundSprite);
		dialogBox.addContent(itemPanel);
		
		//buttons
		dialogBox.addContent(closeButton);
		// onCancelled clears all touch areas, so the close button is registered again on each
		// opening.
		registerTouchArea(closeButton);
	}

	@Override
	protected void onCancelled() {
		// Undoes onConfirmed: the list is unhooked from the panel and its rows are detached, and
		// touch areas and update handlers are cleared, so reopening doesn't stack a second set.
		detachChild(backgroundSprite);
		dialogBox.clearContent();
		itemPanel.setContent(null);
		itemList.detachChildren();
		clearTouchAreas();
		clearUpdateHandlers();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(closeButton != null){
			closeButton.handleTouch(pSceneTouchEvent);
		}		
		if(itemPanel != null){
			itemPanel.onSceneTouchEvent(pScene, pSceneTouchEvent);
		}		
		// Always returns false, so this listener never reports the event as consumed, even when
		// the button or the panel acted on it.
		return false;
	}
	
}
