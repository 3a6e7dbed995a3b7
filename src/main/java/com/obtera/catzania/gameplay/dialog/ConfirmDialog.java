/*
 * Pop-up with a title, an optional message and one or two buttons, drawn over a dark overlay as
 * wide as the scene. The constructor only stores its arguments, and init reads the font field, so
 * setFont is to be called before init. Every closing path, whether a button or the back key, goes
 * through closeAndNotify. That method leaves the parent and notifies a MainMenuScene or
 * GameOverScene parent, and the caller then reports a boolean to the optional DialogCallback.
 * Touches reach the buttons both as registered touch areas and through onSceneTouchEvent, which
 * passes each event on to handleTouch.
 */
package com.obtera.catzania.gameplay.dialog;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.data.DarkOverlay;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.GameOverScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.scene.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ConfirmDialog extends AbstractCameraMenuScene implements IOnSceneTouchListener {

	private String title;
	private static final float CONFIRM_BUTTON_POSITION_Y = 105;
	private ButtonSprite confirmButton;
	private ButtonSprite cancelButton;
	/**
	 * Read only by closeAndNotify, to decide how to notify the scene that opened the dialog.
	 */
	private Scene parentScene;
	private String message;
	private IFont font;
	private DialogType type;
	/**
	 * Package-private so the button listeners can read it; it may be null, and every use checks
	 * for that.
	 */
	DialogCallback callback;
	private Sprite background;

	public ConfirmDialog(final Scene parentScene, final Camera camera, final String title, final String message, final DialogType type,
			final DialogCallback callback) {
		super();
		this.parentScene = parentScene;
		this.setCamera(camera);
		this.title = title;
		this.message = message;
		this.type = type;
		this.callback = callback;
	}

	/**
	 * Closes the dialog and notifies the parent scene that the dialog is closed
	 */
	final void closeAndNotify() {
		// back() removes this scene from its parent before the parent is notified; a parent of any
		// other type gets no notice.
		back();
		if (parentScene instanceof MainMenuScene) {
			((MainMenuScene) parentScene).showPopup(this);
		} else if (parentScene instanceof GameOverScene) {
			((GameOverScene) parentScene).restoreMenu();
		}
	}

	@Override
	public int getSceneId() {
		return -1;
	}

	public void show(final Scene callerScene, final boolean modal, final boolean pModalDraw, final boolean pModalTouch) {
		callerScene.setChildScene(this, modal, pModalDraw, pModalTouch);
		// onShown is an empty hook here, so showing only attaches this scene as the caller's
		// child; the content comes from init.
		onShown();
	}

	public void setFont(final IFont pFont) {
		font = pFont;
	}

	@Override
	public void init() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();

		this.setBackgroundEnabled(false);
		this.setOnSceneTouchListener(this);

		final Rectangle overlay = new Rectangle(0, 0, 900, MainActivity.screenHeight, vbom);
		overlay.setColor(DarkOverlay.color);
		this.attachChild(overlay);

		// x = 285 centres the 330-wide box on the 900-wide overlay (285 + 165 = 450); with a
		// screen height of 480 the 176-high box sits at y = 152.
		background = new Sprite(285, (MainActivity.screenHeight - 176) * 0.5f, 330, 176, res.dialogBackground, vbom);

		this.attachChild(background);

		float textY = 40;

		// When a message follows, the title moves up from 40 to 30, making room for the message at
		// y = 60.
		if (message != null) {
			textY = 30;
		}

		final TextLabel titleLabel = new TextLabel(0, textY, font, title, vbom);
		titleLabel.setCenterX(background.getWidthScaled() * 0.5f);
		background.attachChild(titleLabel);

		if (message != null) {
			final TextLabel messageLabel = new TextLabel(0, 60, font, message, vbom);
			messageLabel.setCenterX(background.getWidthScaled() * 0.5f);
			background.attachChild(messageLabel);
		}

		// place this button sprite left of the center
		float x = ((background.getWidthScaled() - 30f) * 0.5f - 102f);

		// Worked numbers with width 330: the default x is (330 - 30) * 0.5 - 102 = 48, so the
		// button spans 48 to 150, ending 15 px left of the centre at 165. For a notification, x =
		// (330 - 102) * 0.5 = 114, which centres the button at 165.
		if (type == DialogType.NOTIFICATION) {
			// if this dialog is for notification purposes only place the only button in the center
			x = (background.getWidthScaled() - 102f) * 0.5f;
		}

		// This button's listener reports false to the callback.
		confirmButton = new ButtonSprite(x, CONFIRM_BUTTON_POSITION_Y, 102, 40, res.confirmTexture, vbom, new CancelButtonListener(this));
		background.attachChild(confirmButton);
		this.registerTouchArea(confirmButton);

		// cancel button appears only when the dialog type is CONFIRMATION
		if (type == DialogType.CONFIRMATION) {
			// This button mirrors the left one at x = (330 + 30) * 0.5 = 180, leaving a 30 px gap
			// around the centre; its listener reports true.
			cancelButton = new ButtonSprite((background.getWidthScaled() + 30f) * 0.5f, CONFIRM_BUTTON_POSITION_Y, 102, 40, res.cancelTexture,
					vbom, new ConfirmButtonListener(this));
			background.attachChild(cancelButton);
			this.registerTouchArea(cancelButton);
		}

	}

	@Override
	public void onBackPressed() {
		// hide the dialog window when back button is pressed
		closeAndNotify();

		// The back key reports true, after closeAndNotify has already detached the dialog.
		if (callback != null) callback.onResult(true);
	}

	@Override
	public void dispose() {
		// The button fields keep their references after the children are detached.
		detachChildren();

		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();

	}

	public void onShown() {

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		// The null checks cover events that arrive before init, and NOTIFICATION dialogs, which
		// never create a cancel button.
		if (confirmButton != null) confirmButton.handleTouch(pSceneTouchEvent);
		if (cancelButton != null) cancelButton.handleTouch(pSceneTouchEvent);

		// Returning false leaves the event unconsumed by this listener.
		return false;
	}
}
