/*
 * Builds a dialog of completed objectives: each Achievement given through setObjectives becomes an
 * AchievementRow in a scrolling panel with a slider, under a title and above a level and gem
 * counter, with a close button calling onBackPressed. onConfirmed creates and attaches everything,
 * and onCancelled detaches it and clears touch areas and update handlers, so each confirm rebuilds
 * from the current list and counts. Scene touches are forwarded by hand to the close button and
 * the panel.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.achievement.Achievement;
import com.obtera.catzania.achievement.AchievementRow;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.storage.GameStore;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Objectives window scene.
 */
public class ObjectivesScene extends AbstractDialogScene implements IOnSceneTouchListener {
	/**
	 * Must be set through setObjectives before onConfirmed, which reads it by index; the list is
	 * kept by reference, not copied.
	 */
	private ArrayList<Achievement>	objectives;
	
	private Sprite					background;
	private TouchScrollLayer		objectivePanel;
	private ItemContainer			objectiveList;
	
	private ButtonSprite			closeButton;
	private GameScene				owner;
	
	public ObjectivesScene(GameScene owner, Camera camera) {
		this.owner = owner;
				
		setCamera(camera);
	}
	
	@Override
	public int getSceneId() {
		return -1;
	}
	
	@Override
	public void onSceneShown(SceneLayer scene) {
		super.onSceneShown(scene);
		// With an owner, showing this scene also calls show on the owner's game-over scene,
		// passing the owner.
		if (owner!=null)
			owner.getGameOverScene().show(owner, false, true, true);
	}
	
	public void setObjectives(ArrayList<Achievement> objectives) {
		this.objectives = objectives;
	}
	
	@Override
	public void init() {
		super.init();
		setOnSceneTouchListener(this);
	}

	@Override
	protected void onConfirmed() {
		final ResourceManager resManager = ResourceManager.getInstance();
		final VertexBufferObjectManager vertexBufferObjectManager = 
				SceneManager.getInstance().getVertexBufferObjectManager();
		
		background = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, 
				resManager.titleRegion, vertexBufferObjectManager);
		TextLabel label = new TextLabel(0, 45, resManager.titleFont, 
				"COMPLETED OBJECTIVES", vertexBufferObjectManager);
		// Centers the title on half the dialog's right edge; a right edge at 800 would put its
		// center at 400.
		label.setCenterX(dialogBox.getRight()*0.5f);
		
		objectivePanel = new TouchScrollLayer(65, 80, 425, 205, 
				resManager.panelRegion, vertexBufferObjectManager);
		
		objectiveList = new ItemContainer(5, 5, 10);
		objectivePanel.setContent(objectiveList);
		for (int i=0; i<objectives.size(); i++)
			objectiveList.addItem(new AchievementRow(objectives.get(i)));
		// the slider hooks itself up to the panel and the list
		new ItemSlider(objectivePanel.getWidthScaled()-20, 9, 10, 
				0.92f*objectivePanel.getHeightScaled(), objectivePanel, objectiveList, 
				resManager.sliderTrackRegion, resManager.sliderThumbRegion, vertexBufferObjectManager);
		
		// The run of spaces between the two counts leaves room for the gem sprite placed between
		// them.
		TextLabel countLabel = new TextLabel(0, 290, resManager.countFont, "x"+
				GameStats.getInstance().getTotalLevels()+"         "+"x"+GameStore.getInstance().
				getGems(),	vertexBufferObjectManager);
		countLabel.setCenterX(dialogBox.getRight()*0.5f);
		// Centers the 33-wide gem on half the dialog's right edge, then shifts it 5 right and 7
		// down from the label's row at 290.
		Sprite gem = new Sprite((dialogBox.getRight()-33)*0.5f+5, 290+7, 33, 18, 
				resManager.counterRegion, vertexBufferObjectManager);
		
		closeButton = new ButtonSprite(dialogBox.getRight()-168, 45, 71, 60, 
				resManager.closeButtonRegion, vertexBufferObjectManager, 
				new ObjectivesCloseListener(this));
		
		attachChild(background);
		dialogBox.addContent(label);
		dialogBox.addContent(objectivePanel);
		dialogBox.addContent(countLabel);
		dialogBox.addContent(gem);
		dialogBox.addContent(closeButton);
		registerTouchArea(closeButton);
	}
	
	@Override
	protected void onCancelled() {
		detachChild(background);
		dialogBox.clearContent();
		// The panel is emptied before its list's children are detached.
		objectivePanel.setContent(null);
		objectiveList.detachChildren();
		// The close button is unregistered and then all remaining touch areas are cleared.
		unregisterTouchArea(closeButton);
		clearTouchAreas();
		clearUpdateHandlers();
	}
	
	/**
	 * Both children get every scene touch; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (closeButton!=null)
			closeButton.handleTouch(pSceneTouchEvent);
		if (objectivePanel!=null)
			objectivePanel.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return false;
	}
}
