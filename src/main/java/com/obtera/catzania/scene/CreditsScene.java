/*
 * Builds a credits dialog whose scrolling panel lists each role from Credits.roles followed by its
 * names from Credits.creditNames, then a footer line, with a back button whose listener calls
 * onBackPressed. onConfirmed creates and attaches the title sprite, panel, list and button, and
 * onCancelled detaches them again and clears touch areas and update handlers, so each confirm
 * builds fresh content. Scene touches are forwarded by hand to the button and the panel, which is
 * why init registers the scene as its own touch listener.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.CreditsContainer;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.data.Credits;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Game credits scene.
 */
public class CreditsScene extends AbstractDialogScene implements IOnSceneTouchListener {
	private Sprite				background;
	private TouchScrollLayer	creditsPanel;
	private CreditsContainer	creditsList;
	
	private ButtonSprite		backButton;
	private MainMenuScene		owner;
	
	public CreditsScene(MainMenuScene scene, Camera camera) {
		this.owner = scene;
		
		setCamera(camera);
	}
	
	@Override
	public int getSceneId() {
		return 9;
	}
	
	@Override
	public void onSceneShown(SceneLayer scene) {
		super.onSceneShown(scene);
		// The main menu is asked to show this scene as a popup only when an owner was given; a
		// null owner skips the call.
		if (owner!=null)
			owner.showPopup(this);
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
				resManager.creditsTitleRegion, vertexBufferObjectManager);
		
		creditsPanel = new TouchScrollLayer(65, 50, 425, 285, 
				resManager.panelRegion, vertexBufferObjectManager);
		
		creditsList = new CreditsContainer(0, 220, 5, -30);
		creditsPanel.setContent(creditsList);
		// Credits.roles[i] and Credits.creditNames[i] are read as parallel arrays, so creditNames
		// needs at least as many rows as roles.
		for (int i=0; i<Credits.roles.length; i++) {
			TextLabel roleLabel = new TextLabel(0, 0, resManager.roleFont, 
					Credits.roles[i], vertexBufferObjectManager);
			// Centers each label across the panel's scaled width; with the panel unscaled at 425
			// wide, the centers fall at 212.5.
			roleLabel.setCenterX(creditsPanel.getWidthScaled()*0.5f);
			creditsList.addItem(roleLabel);
			for (int j=0; j<Credits.creditNames[i].length; j++) {
				TextLabel nameLabel = new TextLabel(0, 0, resManager.creditFont, 
						Credits.creditNames[i][j], vertexBufferObjectManager);
				nameLabel.setCenterX(creditsPanel.getWidthScaled()*0.5f);
				creditsList.addItem(nameLabel);
			}
			// An invisible rectangle 20 high adds a gap after each role's group of names.
			Rectangle spaceHolder = new Rectangle(0, 0, 
					creditsPanel.getWidthScaled()*0.5f, 20, 
					vertexBufferObjectManager);
			spaceHolder.setVisible(false);
			creditsList.addItem(spaceHolder);
		}
		
		// One more invisible spacer separates the last group from the footer.
		Rectangle spaceHolder = new Rectangle(0, 0, 
				creditsPanel.getWidthScaled()*0.5f, 20, 
				vertexBufferObjectManager);
		spaceHolder.setVisible(false);
		creditsList.addItem(spaceHolder);
		
		TextLabel footer = new TextLabel(0, 0, resManager.footerFont,
				"Game, Graphics & Characters \u00a9 2013 PIXELMOOR STUDIO",
				vertexBufferObjectManager);
		footer.setCenterX(creditsPanel.getWidthScaled()*0.5f);
		creditsList.addItem(footer);
		
		backButton = new ButtonSprite(dialogBox.getRight()-168, 45, 71, 60, 
				resManager.closeButtonRegion, vertexBufferObjectManager, 
				new CreditsBackListener(this));
		
		attachChild(background);
		dialogBox.addContent(creditsPanel);
		dialogBox.addContent(backButton);
		// Only the back button is registered as a touch area; the panel gets its touches through
		// onSceneTouchEvent.
		registerTouchArea(backButton);
	}
	
	@Override
	protected void onCancelled() {
		detachChild(background);
		dialogBox.clearContent();
		creditsPanel.setContent(null);
		creditsList.detachChildren();
		clearTouchAreas();
		clearUpdateHandlers();
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (backButton!=null)
			backButton.handleTouch(pSceneTouchEvent);
		if (creditsPanel!=null)
			creditsPanel.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return false;
	}
}
