/*
 * Shows a centred logo and a loading caption on black. It then hands the work to one update
 * handler, chosen by the target given through setTarget. That handler loads resources on its first
 * frame and switches scene after three seconds. It does both through the elapsed and loaded
 * fields, which init resets, so the scene can run again.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LoadingScene extends AbstractMenuScene {

	private Sprite logoSprite;
	private Text loadingText;
	
	/**
	 * Seconds since init, summed from each frame's elapsed time by the active handler.
	 */
	float elapsed;
	/**
	 * Set after the one-time load, so later frames only wait out the timer.
	 */
	boolean loaded;
	
	private SceneType target;
	
	@Override
	public int getSceneId() {
		return 1;
	}

	public void setTarget(SceneType target) {
		this.target = target;
	}
	
	@Override
	public void init() {
		SceneManager sceneManager = SceneManager.getInstance();
		VertexBufferObjectManager vboManager = sceneManager.getVertexBufferObjectManager();
		ResourceManager resMgr = ResourceManager.getInstance();
		
		elapsed = 0;
		loaded = false;
		
		setBackground(new Background(0, 0, 0));
		
		// Centres the logo across a 900-wide layout and puts it at 40% of the free height. For
		// example, a 480-high screen and a 100-high logo give y = 152.
		float x = (900 - resMgr.loadingLogoRegion.getWidth()) * 0.5f;
		float y = (MainActivity.screenHeight - resMgr.loadingLogoRegion.getHeight()) * 0.4f;
		
		logoSprite = new Sprite(x, y, ResourceManager.getInstance().loadingLogoRegion, vboManager);
		this.attachChild(logoSprite);
		
		loadingText = new Text(0, 0, resMgr.loadingFont, "LOADING . . .", vboManager);
		loadingText.setX((900 - loadingText.getWidthScaled()) * 0.5f);
		loadingText.setY(y + logoSprite.getHeightScaled() + 25f);
		attachChild(loadingText);
		
		// A target of Ingame and a target never set (null) both get the game handler.
		if(target == SceneType.Menu){
			registerUpdateHandler(new MenuLoadHandler(this));
		} else if(target == SceneType.Intro) {
			registerUpdateHandler(new IntroLoadHandler(this));
		} else if(target == SceneType.Tutorial) {
			registerUpdateHandler(new TutorialLoadHandler(this));
		} else {
			registerUpdateHandler(new IngameLoadHandler(this));
		}
		
	}

	@Override
	public void onBackPressed() {
		// disable back button during loading
	}

	@Override
	public void dispose() {
		this.clearUpdateHandlers();
		logoSprite.detachSelf();
		logoSprite.dispose();
		loadingText.detachSelf();
		loadingText.dispose();
	}
}
