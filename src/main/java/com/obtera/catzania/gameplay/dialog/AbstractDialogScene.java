package com.obtera.catzania.gameplay.dialog;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TransitionListener;
import com.obtera.catzania.data.DarkOverlay;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.SceneManager;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Dialog whose content is an animated SceneLayer box; the box's show and hide transitions drive
 * how this scene closes.
 */
public abstract class AbstractDialogScene extends AbstractCameraMenuScene implements TransitionListener {

	public SceneLayer dialogBox;
	protected Rectangle frame;
	public boolean open;

	public AbstractDialogScene() {
		super();
	}

	@Override
	public void onSceneShown(final SceneLayer pSceneLayer) {
		// Once the box has finished closing and the scene behind shows again, the open flag is
		// cleared and the scene leaves its parent.
		close();
		back();
	}

	public void show(final Scene callerScene, final boolean modal, final boolean pModalDraw, final boolean pModalTouch) {
		callerScene.setChildScene(this, modal, pModalDraw, pModalTouch);
		// The box's show transition starts only after this scene is attached.
		open();
	}

	@Override
	public void onSceneHidden(final SceneLayer pSceneLayer) {
		// Every show ends here: the box has finished opening and hides the scene behind, so
		// onConfirmed builds the content.
		onConfirmed();
	}

	@Override
	public void init() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();

		this.setBackgroundEnabled(false);

		frame = new Rectangle(0, 0, 900, MainActivity.screenHeight, vbom);
		frame.setColor(DarkOverlay.color);

		this.attachChild(frame);

		// A 661x370 box centred on x 450 at half the screen height, with this scene as its parent.
		dialogBox = new SceneLayer(450, MainActivity.screenHeight * 0.5f, 661, 370, res.dialogTexture, res.headerTexture, res.footerTexture, vbom,
				this);

		dialogBox.setTransitionListener(this);

		// Sorts children by z-index so the draw order follows z-index, not attach order.
		this.sortChildren();

	}

	@Override
	public void onBackPressed() {
		// Acts only while the box is open. The 0.1 s timer is registered on the engine, not on
		// this scene.
		if (dialogBox.isOpen()) {
			// if the dialog is open when back button is pressed, cancel and hide it after a short delay
			SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.1f, new DialogTimerCallback(this)));
		}
	}

	@Override
	public void dispose() {
		detachChildren();

		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();

	}

	protected abstract void onConfirmed();

	protected abstract void onCancelled();

	public void open() {
		// This flag is set only here and cleared only in close(); the box tracks its own open
		// state through isOpen.
		open = true;
		dialogBox.show();
	}

	public void close() {
		open = false;
	}
}
