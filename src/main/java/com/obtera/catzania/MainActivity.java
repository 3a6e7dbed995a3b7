/*
 * Hosts the game in an AndEngine activity whose layout also holds the ad banner and its close
 * button, and wires Android lifecycle events to the app's singletons. onCreate sets up the stores,
 * billing, offer wall, ads and Facebook sharing. The engine then asks in turn for options,
 * resources and the first scene. onCreateEngineOptions sets a camera 900 units wide whose height
 * follows the screen's aspect ratio, and stores that height in screenHeight. Pause and resume
 * dispatch on SceneManager's numeric scene ids (0 first scene, 2 main menu, 3 game) to end a
 * running game, toggle the accelerometer, pause or restart music and refresh menu text.
 */
package com.obtera.catzania;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;

import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.billing.BillingManager;
import com.obtera.catzania.facebook.FacebookShare;
import com.obtera.catzania.offerwall.OfferWall;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.GameScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.IGameInterface.OnCreateResourcesCallback;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;
import org.andengine.ui.IGameInterface.OnPopulateSceneCallback;
import org.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity {

	/**
	 * World height in camera units for a 900-unit-wide view; it stays 0 until
	 * onCreateEngineOptions computes it.
	 */
	public static int screenHeight = 0;
	
	private BoundCamera camera;
	
	/**
	 * Starts the purchase of the no-ads product through the billing singleton; the View argument
	 * is ignored.
	 */
	public void closeAdBanner(View view) {
		BillingManager.getInstance().launchPurchase("catzania_no_ads");
	}
	
	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Billing and Facebook each receive every result, whatever the request code, and are left
		// to pick out their own.
		BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data);
		FacebookShare.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stores are initialised before AdManager, because AdManager.init reads
		// GameStore.isIntroSeen; AdManager also looks up views by id, which needs the layout set
		// by super.onCreate.
		GameStore.getInstance().init(this);
		ScoreStore.getInstance().init(this);
		FlagStore.getInstance().init(this);
		AchievementManager.getInstance().init(this);
		BillingManager.getInstance().init(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		OfferWall.getInstance().init(this);
		AdManager.getInstance().init(this);
		FacebookShare.getInstance().attach(this);
		FacebookShare.getInstance().onCreate(savedInstanceState);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	
	@Override
	public EngineOptions onCreateEngineOptions() {
		Display display = this.getWindowManager().getDefaultDisplay(); 
		// Keeps the display's aspect ratio at a fixed width of 900: a 1920x1080 display gives
		// 1080*900/1920 = 506.25, rounded to 506.
		screenHeight = Math.round((float) (display.getHeight() * 900) / display.getWidth());
		
		// The view starts at the origin with size 900 x screenHeight; the bounds run from 0 to
		// 9999 horizontally and from -99999 to screenHeight vertically.
		this.camera = new BoundCamera(0, 0, 900, screenHeight, 0,9999,-99999,screenHeight);

		// Full screen, fixed landscape; the resolution ratio equals the display ratio up to
		// rounding, so the view fills the screen.
		EngineOptions options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(900, screenHeight), this.camera);

		options.getRenderOptions().setDithering(true);

		options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		// ResourceManager.loadAudio creates music and sound objects, which depend on these engine
		// managers being enabled.
		options.getAudioOptions().setNeedsMusic(true);
		options.getAudioOptions().setNeedsSound(true);

		return options;
	}


	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.getInstance().loadTextures(this.mEngine, this);
		ResourceManager.getInstance().loadAudio(this.mEngine, this);

		// The engine moves on to onCreateScene only after this callback, so it comes after both
		// loads.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		mEngine.registerUpdateHandler(new FPSLogger());
		
		// SceneManager must be initialised before switchScene, and the scene it makes current is
		// handed to the engine as the first scene.
		SceneManager.getInstance().init(this, mEngine, camera, this.getVertexBufferObjectManager());
		
		// Scene id 0 is the first scene shown
		SceneManager.getInstance().switchScene(0);

		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().getCurrentScene());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BillingManager.getInstance().dispose();
		FacebookShare.getInstance().onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and handed to the current scene once one exists; before that, and for
		// any other key, false is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().getCurrentScene() != null) {
			SceneManager.getInstance().getCurrentScene().onBackPressed();
			return true;
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		FacebookShare.getInstance().onPause();
		// Paired with GiftizSDK.onResumeMainActivity in onResume.
		GiftizSDK.onPauseMainActivity(this);
	}
	
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		
		// Scene id 3 is the game scene
		if (SceneManager.getInstance().getCurrentSceneId() == 3) {
			// Pausing during a game (scene 3) ends the run with the game-over screen, unless a
			// child scene is already on top of it.
			GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
			if (!scene.hasChildScene()) {
				scene.showGameOver();
			}
		}
		
		// Turned back on in onResumeGame only when the game scene is current.
		disableAccelerationSensor();
		
		// Pauses the remembered loop without clearing it, so resumeSound in onResumeGame can
		// restart it.
		SoundManager.getInstance().pauseCurrent();
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The scene is already built by SceneManager, but the engine still needs this callback to
		// continue.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first.
		OfferWall.getInstance().runInstallReport();
		FacebookShare.getInstance().onResume();
		GiftizSDK.onResumeMainActivity(this);
	}
	
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		
		// The game scene gets the accelerometer back, but its music is not resumed here; scene 0
		// resumes nothing, and every other scene restarts the loop paused in onPauseGame.
		if (SceneManager.getInstance().getCurrentSceneId() == 3) {
			enableAccelerationSensor((GameScene) SceneManager.getInstance().getCurrentScene());
		} else if (SceneManager.getInstance().getCurrentSceneId() != 0) {
			SoundManager.getInstance().resumeSound();
		}
		
		// Scene id 2 is the main menu scene
		if (SceneManager.getInstance().getCurrentSceneId() == 2) {
			// Coin text and upgrade tabs are redrawn on the main menu's store and upgrade scenes
			// each time the game resumes.
			MainMenuScene scene = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
			scene.getStoreScene().updateCoinText();
			scene.getUpgradeScene().updateTabs();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets Facebook sharing save its state along with the activity's.
		FacebookShare.getInstance().onSaveInstanceState(outState);
		
	}
}
