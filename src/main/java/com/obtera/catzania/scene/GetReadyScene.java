/*
 * Shows a cat sprite over the scene it is attached to, plays its frames once and closes itself
 * after 1.6 s. init() builds the sprite. showOn() makes this scene a child, and startAnimation()
 * then registers a timer whose callback calls back(). The back key never ends it early. dispose()
 * removes the sprite, any child scene, modifiers, touch areas and update handlers, so a timer that
 * has not fired yet is dropped with them.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractCameraMenuScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Plays a short cat animation, then closes itself.
 */
public class GetReadyScene extends AbstractCameraMenuScene {
	/**
	 * Created only in init(). startAnimation() dereferences it as well.
	 */
	private AnimatedSprite	animatedSprite;
	
	public GetReadyScene(Camera camera) {
		setCamera(camera);
	}

	@Override
	public int getSceneId() {
		return -1;
	}
	
	/**
	 * The scene becomes a child scene first, then the animation and close timer start. init() must
	 * have run already, or animatedSprite is still null.
	 */
	public void showOn(Scene scene, boolean modalDraw, boolean modalUpdate,
			boolean modalTouch) {
		scene.setChildScene(this, modalDraw, modalUpdate, modalTouch);
		startAnimation();
	}

	@Override
	public void init() {
		final ResourceManager resManager = ResourceManager.getInstance();
		final VertexBufferObjectManager vertexBufferObjectManager = 
				SceneManager.getInstance().getVertexBufferObjectManager();
		// With no background drawn, the parent scene stays visible around the cat.
		setBackgroundEnabled(false);
		
		// Centred vertically. For screenHeight 480: (480-85)*0.5 = 197.5.
		animatedSprite = new AnimatedSprite(417.5f, (MainActivity.screenHeight-85f)*0.5f, 65, 85, 
				resManager.catRegion, vertexBufferObjectManager);
		
		attachChild(animatedSprite);
	}

	/**
	 * The back key is ignored here. Only the timer closes the scene.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void dispose() {
		// Undoes what init() and startAnimation() added, including the registered TimerHandler, so
		// a pending close no longer fires.
		detachChildren();
		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();
	}
	
	public void startAnimation() {
		// 500 ms per frame with no loop. back() follows 1.6 s later.
		animatedSprite.animate(500, false);
		// The TimerHandler is made without the repeat flag, so the callback runs once. The handler
		// stays registered after it fires until dispose() clears it.
		registerUpdateHandler(new TimerHandler(1.6f, new GetReadyTimerCallback(this)));
	}
}
