/*
 * Runs one play session of the cat game. init builds a fresh physics world, parallax background,
 * ground, cat ragdoll, airship, buildings, spawners and HUD, and registers the update handlers
 * that drive them on this scene; dispose stops the loop sounds, restores the camera and clears
 * every handler, child and touch area, so restartGame can call both in turn. Input takes three
 * paths: taps in onSceneTouchEvent, tilt and shake in onAccelerationChanged, and physics contacts
 * in postSolve. Run state is shared through the GameStats singleton. Sound, effects and ads go
 * through their own singletons.
 */
package com.obtera.catzania.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.obtera.catzania.MainActivity;
import com.obtera.catzania.achievement.Achievement;
import com.obtera.catzania.ads.AdManager;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ParallaxLayer;
import com.obtera.catzania.control.ScaledPhysicsWorld;
import com.obtera.catzania.control.Vector2Pool;
import com.obtera.catzania.data.LevelTables;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.airship.Airship;
import com.obtera.catzania.airship.Projectile;
import com.obtera.catzania.airship.Range;
import com.obtera.catzania.g.buildings.BuildingColumn;
import com.obtera.catzania.g.buildings.BuildingManager;
import com.obtera.catzania.effects.EffectsLayer;
import com.obtera.catzania.enemy.FlyingSprite;
import com.obtera.catzania.enemy.SpawnerHolder;
import com.obtera.catzania.g.rope.CatRagdoll;
import com.obtera.catzania.shake.ShakeDetector;
import com.obtera.catzania.spawn.SpawnerRegistry;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractCameraMenuScene;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.GameStore;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class GameScene extends AbstractMenuScene implements ContactListener, IOnSceneTouchListener, IAccelerationListener {
    // Physics
    ScaledPhysicsWorld physicsWorld;
    /**
     * Kinematic box at the bottom of the screen. postSolve compares contact bodies against it to
     * detect a crash.
     */
    Body groundBody;

    // Gfx
    ParallaxBackground parallaxBackground;

    // Hud
    private IUpdateHandler updateHandler;
    private HUD hud;
    private Sprite scoreBackground;
    Sprite progressBar;
    Sprite warningSprite;
    private Sprite cursor;
    private Text lifeCountText;
    Text progressText;
    AnimatedSprite playerIcon;
    /**
     * Tile 0 shows normal time and tile 1 shows slow motion, as set by toggleSlowMotion, revive
     * and the building-launch path.
     */
    TiledSprite toggleSprite;
    private ButtonSprite pauseButton;
    private Text livesText;
    private Sprite itemSprite;

    Text distanceText;
    Text coinsText;
    Text scoreText;

    // Entities
    Airship airship;
    CatRagdoll player;
    /**
     * Zeroed by startCameraHandler and resetCamera. resetCamera passes it as the camera's left
     * bound.
     */
    float cameraOffset;

	// States
    boolean hasRevived;
    /**
     * Cleared in initPlayer and set in postSolve on a projectile hit or a ground contact.
     */
    boolean crashed;

    // Sub-scenes
    private ObjectivesScene objectivesScene;
    private InventoryScene inventoryScene;
    ReincarnateScene reincarnateScene;
    private OptionsScene optionsScene;
    private GameOverScene gameOverScene;
    private ResultsScene resultsScene;
    private GetReadyScene getReadyScene;


    //--------------------------------------------
    //--------------------------------------------
    // Constructor
    //--------------------------------------------
    //--------------------------------------------
	public GameScene()
	{
		// Sub-scenes are built once per GameScene; init and dispose only set them up and tear
		// them down for each run.
		BoundCamera camera = SceneManager.getInstance().getCamera();
        getReadyScene = new GetReadyScene(camera);
		// Every sub-scene except GetReadyScene receives this scene as well as the camera.
		resultsScene = new ResultsScene(this, camera);		
		gameOverScene = new GameOverScene(this, camera);
		optionsScene = new OptionsScene(this, camera);
		inventoryScene = new InventoryScene(this, camera);
		reincarnateScene = new ReincarnateScene(this, camera);
		objectivesScene = new ObjectivesScene(this, camera);
	}
	
	//======================================================
	//======================================================
	// Change Atmosphere
	//======================================================
	//======================================================
	final void toggleSlowMotion()
	{
		// The old flag is read before flipping, so the branches act on the previous state: true
		// here means slow motion has just been turned off.
		boolean slowMotion = GameStats.getInstance().isSlowMotion();
		// The world is passed along with the inverted flag.
		GameStats.getInstance().setSlowMotion(physicsWorld, !slowMotion);
		
		if(slowMotion)
		{
			EffectsLayer.getInstance().hidePulseLayer();
			toggleSprite.setCurrentTileIndex(0);
			
			// Going back to normal time resumes loop 3 while the airship is in the NEAR range band
			// and loop 1 otherwise, then pauses loop 2, which the slow-motion branch started.
			if(airship.getRangeBand() == Range.NEAR)
				SoundManager.getInstance().playLoop(3);
			else
				SoundManager.getInstance().playLoop(1);
			
			SoundManager.getInstance().pauseSound(2);
			
		}
		else
		{
			// Entering slow motion shows the pulse layer, switches the toggle to tile 1, and swaps
			// loops 1 and 3 for loop 2.
			EffectsLayer.getInstance().showPulseLayer();
			
			toggleSprite.setCurrentTileIndex(1);
			SoundManager.getInstance().pauseSound(1);
			SoundManager.getInstance().pauseSound(3);
			SoundManager.getInstance().playLoop(2);
		}
			
	}


	
	/**
	 * Called from postSolve on a ground crash. Returns early when GameStats reports thrown or
	 * after a revive. Otherwise it plays effect 6, hides the HUD, pauses all three loops, calls
	 * launch on GameStats and tints the screen.
	 */
	private void scheduleRestart() {
		if(GameStats.getInstance().isThrown() || hasRevived) return;

		SoundManager.getInstance().playEffect(6);
		hud.setVisible(false);

		SoundManager.getInstance().pauseSound(1);
		SoundManager.getInstance().pauseSound(2);
		SoundManager.getInstance().pauseSound(3);

		GameStats.getInstance().launch(physicsWorld);
		
		EffectsLayer.getInstance().showTintLayer(1f);
		// The end of the run is deferred by one second through DelayedEndCallback while the tint
		// layer shows.
		registerUpdateHandler(new TimerHandler(1f, new DelayedEndCallback(this)));
	}

	private void initPlayer(Engine mEngine, BoundCamera mCamera, VertexBufferObjectManager vertexBufferObjectManager) {
        // The cat starts at x 230 and y -500, above the top edge. Gravity points along positive y,
        // so it falls toward the ground at screenHeight - 20.
        player = new CatRagdoll(230f, -500, ResourceManager.getInstance().catPartTextures, vertexBufferObjectManager, this, physicsWorld, mEngine);
        player.setRopeTipTexture(ResourceManager.getInstance().ropeTipTexture);
        player.setRopeLinkTexture(ResourceManager.getInstance().ropeLinkTexture);

        // The camera chases the ragdoll's first sprite and is centred on it at once, so the first
        // frame already shows the cat.
        mCamera.setChaseEntity(player.getSprite(0));
        mCamera.setCenter(player.getSprite(0).getX(), player.getSprite(0).getY());

		registerPendingResetHandler();
		registerLaunchForceHandler();

		crashed = false;
	}

    /**
     * Used by dispose to leave the camera in a neutral state: left bound 0, top bound -99999,
     * right bound 99999, bottom bound the screen height, no chase entity, and centre at x 450 and
     * half the screen height.
     */
    private void resetCamera(BoundCamera camera) {
        cameraOffset = 0;
        camera.setBounds(cameraOffset, -99999, 99999, MainActivity.screenHeight);
        camera.setChaseEntity(null);
        camera.setCenter(450f, MainActivity.screenHeight * 0.5f);

    }

	//======================================================
	//======================================================
	// Background
	//======================================================
	//======================================================

	private void initBackground(BoundCamera mCamera, VertexBufferObjectManager vertexBufferObjectManager) {
		/* Create the background. */
		parallaxBackground = new ParallaxBackground(0.70f, 0.89f, 1.0f);
		// Layers are attached far, mid, then near, with factors -0.2, -0.5 and -1.
		// ParallaxBackground draws them in attach order, so the far layer is drawn first. The mid
		// sprite's y of screenHeight - 713 with height 713 puts its bottom edge on the bottom of
		// the screen.
		parallaxBackground.attachParallaxEntity(new ParallaxLayer(-0.2f, false, new Sprite(0, MainActivity.screenHeight - 740f, 2000f, 252f, ResourceManager.getInstance().farLayerTexture, vertexBufferObjectManager)));
		parallaxBackground.attachParallaxEntity(new ParallaxLayer(-0.5f, false, new Sprite(0, MainActivity.screenHeight - 713f, 1500f, 713f, ResourceManager.getInstance().midLayerTexture, vertexBufferObjectManager)));
		parallaxBackground.attachParallaxEntity(new ParallaxLayer(-1f, false, new Sprite(0, MainActivity.screenHeight-40f, 1500f, 69f, ResourceManager.getInstance().nearLayerTexture, vertexBufferObjectManager)));
		this.setBackground(parallaxBackground);
		
		// ParallaxUpdater receives the camera so the layers can follow its movement.
		registerCameraFollow(mCamera);

	}
	//======================================================
	//======================================================
	// CURSOR INIT
	//======================================================
	//======================================================
	private void initCursor(VertexBufferObjectManager vertexBufferObjectManager) {
		// Init cursor
		cursor = new Sprite(0, 0, 20f, 20f, ResourceManager.getInstance().cursorTexture, vertexBufferObjectManager);
	}
	//======================================================
	//======================================================
	// CAMERA HANDLING INIT
	//======================================================
	//======================================================
	private void startCameraHandler(BoundCamera mCamera) {
		cameraOffset = 0;

		// cameraOffset is zeroed before CameraBoundsUpdater starts running each frame.
		registerUpdateHandler(new CameraBoundsUpdater(this,mCamera));
	}

	//======================================================
	//======================================================
	// HUD INIT
	//======================================================
	//======================================================

	private void initHud(BoundCamera mCamera, VertexBufferObjectManager vertexBufferObjectManager)
	{

		ResourceManager resources = ResourceManager.getInstance();

		GameStats stats = GameStats.getInstance();

		hud = new HUD();
		// Attached to the camera, so HUD children stay fixed on screen while the camera chases the
		// cat.
		mCamera.setHUD(hud);
		
		//Init font
		resources.hudFont.prepareLetters("0123456789".toCharArray());
		// Digit glyphs are prepared up front for both fonts, because the score, coin and distance
		// texts change every run.
		resources.distanceFont.prepareLetters("0123456789".toCharArray());
		
		// The pause button is both attached and registered as a touch area. Attaching alone would
		// draw it but deliver no touches.
		pauseButton = new ButtonSprite(10f, 8, 55f, 42f,  resources.pauseButtonTexture, vertexBufferObjectManager, new ButtonListener(this));

		hud.attachChild(pauseButton);
		hud.registerTouchArea(pauseButton);
		
		/* Bind touch areas on action down. */ 
		setTouchAreaBindingOnActionDownEnabled(true);
		
		//Toggle night/day button
		toggleSprite = new TapTiledSprite(this, 18f,-83+MainActivity.screenHeight, 65f, 65f,
									  	  resources.toggleTexture, vertexBufferObjectManager); 
		
		hud.registerTouchArea(toggleSprite);
		hud.attachChild(toggleSprite);


		scoreBackground = new Sprite(530, -7, 400, 113, resources.scoreBackgroundTexture,vertexBufferObjectManager);
		hud.attachChild(scoreBackground);

		progressBar = new Sprite(572.7f,45.3f, 217f, 24f, resources.progressBarTexture,vertexBufferObjectManager);
		// setTextureWidth changes only the region. The next call pushes the new texture
		// coordinates into the sprite's vertex buffer, and without it the sprite keeps drawing the
		// old region.
		progressBar.getTextureRegion().setTextureWidth(406);
		progressBar.getVertexBufferObject().onUpdateTextureCoordinates(progressBar);

		hud.attachChild(progressBar);

		//Register hud's update handler just after the progressbar has been instantiated
		registerHudUpdates();

		Text scoreLabel = new Text(586f,13.5f, resources.hudFont, "SCORE :", vertexBufferObjectManager);
		// Capacity is the length of "9999999", so 7 characters. Scores with more digits exceed it.
		scoreText = new Text(663f,13.5f, resources.hudFont,  Integer.toString(stats.getScore()),Integer.toString(9999999).length(), vertexBufferObjectManager);

		hud.attachChild(scoreLabel);
		hud.attachChild(scoreText);

		// Capacity is the length of "9999" plus 2, so 6 characters.
		coinsText = new Text(835, 70, resources.hudFont, Integer.toString(stats.getCoins()), Integer.toString(9999).length()+2, vertexBufferObjectManager);

		hud.attachChild(coinsText);

		playerIcon = new AnimatedSprite(0,0,18f,32f, resources.playerIconTexture, vertexBufferObjectManager);
		playerIcon.setVisible(false);
		hud.attachChild(playerIcon);

		// Starts hidden showing "00m", with room for 6 characters.
		distanceText = new Text(10f,10f, resources.distanceFont, "00m",6, vertexBufferObjectManager);
		distanceText.setVisible(false);
		hud.attachChild(distanceText);

		registerHudCamera(mCamera);

		warningSprite = new Sprite(350f,15f, 50, 50, resources.warningTexture,vertexBufferObjectManager);
		// Each loop fades the alpha from 1 to 0 and back over 0.6 seconds. setIgnoreUpdate(true)
		// freezes the modifier until updates are re-enabled, so the sprite does not blink at the
		// start.
		warningSprite.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new AlphaModifier(0.3f, 1.0f, 0.0f),
								new AlphaModifier(0.3f, 0.0f, 1.0f))));
		warningSprite.setIgnoreUpdate(true);
		warningSprite.setVisible(false);
		hud.attachChild(warningSprite);
		
		itemSprite = new Sprite(420,15f, 55, 55, resources.itemTexture, vertexBufferObjectManager);
		hud.attachChild(itemSprite);

		// Capacity is a single character, so a bomb count above 9 exceeds it.
		lifeCountText = new Text(458.3f, 48.5f, resources.hudFont, Integer.toString(stats.getBombs()), Integer.toString(9).length(), vertexBufferObjectManager);
		hud.attachChild(lifeCountText);
		
		// Created without a capacity argument, so it only has room for its initial text, "x " plus
		// the total level count.
		livesText = new Text(820f, 17f, resources.livesFont, "x " + stats.getTotalLevels(), vertexBufferObjectManager);
		hud.attachChild(livesText);

		registerScoreUpdates();
	}

	//======================================================
	//======================================================
	// OBSTACLE INIT
	//======================================================
	//======================================================

    private void initObstacles(VertexBufferObjectManager vertexBufferObjectManager) {
        // The airship starts at x -2000, far left of the cat, and receives the player. Being an
        // update handler, it moves itself each frame.
        airship = new Airship(-2000f, 0f, ResourceManager.getInstance().airshipTexture,
                ResourceManager.getInstance().projectileTexture, vertexBufferObjectManager, physicsWorld, this, player);

        registerUpdateHandler(airship);
    }
    
    private void registerCameraFollow(final BoundCamera mCamera)
    {
    		this.registerUpdateHandler(new ParallaxUpdater(this, mCamera));
    }
	//======================================================
	//======================================================
	// TRAPS INIT
	//======================================================
	//======================================================

	private void initTraps(VertexBufferObjectManager vertexBufferObjectManager) {
		// Building bases sit at screenHeight - 20, the same y as the top of the ground rectangle.
		BuildingManager.initialize(this, MainActivity.screenHeight - 20f, vertexBufferObjectManager);
		registerObstacleUpdates();
	}
    private void registerHudCamera(BoundCamera mCamera) {
        registerUpdateHandler(new DistanceHudUpdateHandler(this, mCamera));
    }

    //======================================================
	//======================================================
	// ITEMS INIT
	//======================================================
	//======================================================

    private void initItems(VertexBufferObjectManager vertexBufferObjectManager) {
        // Init spawners
        ResourceManager resources = ResourceManager.getInstance();
        // All four item spawners start before their update and cleanup handlers are registered
        // below.
        SpawnerRegistry.getAnimSpawner().start(this, resources.animTexture, vertexBufferObjectManager);
        SpawnerRegistry.getRangeAnimSpawner().start(this, resources.rangeAnimTexture, vertexBufferObjectManager);
        SpawnerRegistry.getPulsingAnimSpawner().start(this, resources.pulsingAnimTexture, vertexBufferObjectManager);
        SpawnerRegistry.getPulsingSpawner().start(this, resources.pulsingTexture, vertexBufferObjectManager);
        
        registerCoinUpdates();
        registerEnemyUpdates();
        registerTrapUpdates();
    }

    //======================================================
	//======================================================
	// ENEMY INIT
	//======================================================
	//======================================================
    private void initEnemies(VertexBufferObjectManager vertexBufferObjectManager) {
        // Init spawner
        SpawnerHolder.getSpawner().start(this, ResourceManager.getInstance().enemyTexture, vertexBufferObjectManager);
        // The spawner is started before initEnemyManager hands it the player and registers it.
        initEnemyManager();
    }

    private void showGetReadyScene() {
        getReadyScene.showOn(this, false, true, true);
    }

    // ============================================================
    // ============================================================
    // INITS
    // ============================================================
    // ============================================================

    private void initPhysics() {
        // Gravity is (0, 9.80665). With y growing downward on screen, this pulls bodies toward the
        // ground.
        physicsWorld = new ScaledPhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), true, 15, 10);
        physicsWorld.setContactListener(this);
        registerUpdateHandler(physicsWorld);
    }

    private void initGround() {
        // The rectangle is never attached to the scene. It only gives the ground body its position
        // and 900 by 30 size.
        Rectangle groundRect = new Rectangle(0, MainActivity.screenHeight - 20f, 900f, 30f, SceneManager.getInstance().getVertexBufferObjectManager());

        // Ground physics
        FixtureDef groundFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.1f, 0.5f, false,
                (short) 8, (short) 1, (short) 0);
        // Fixture values are density 0, elasticity 0.1 and friction 0.5, not a sensor, category 8,
        // mask 1 and group 0, so the ground collides only with category-1 fixtures. The 50 is the
        // pixel-to-meter ratio. Being kinematic, the body is not moved by gravity.
        groundBody = PhysicsFactory.createBoxBody(physicsWorld, groundRect,
                BodyType.KinematicBody, groundFixtureDef, 50f);
        registerUpdateHandler(new BodyTransformSync(this));
    }

    private void registerObstacleUpdates() {
        registerUpdateHandler(new ObstacleSpawner(this));
    }

    private void registerCoinUpdates() {
        registerUpdateHandler(new CollectibleUpdater(this));
    }

    private void registerEnemyUpdates() {
        registerUpdateHandler(new ObstacleCleanupHandler(this));
    }

    private void registerTrapUpdates() {
        registerUpdateHandler(new CoinCleanupHandler(this));
    }

    private void registerScoreUpdates() {
        registerUpdateHandler(new GameUpdateHandler(this));
    }

    private void registerHudUpdates() {
        registerUpdateHandler(new ProgressBarUpdateHandler(this));
    }

    private void registerPendingResetHandler() {
        registerUpdateHandler(new PendingResetHandler(this));
    }

    private void registerLaunchForceHandler() {
        registerUpdateHandler(new LaunchForceHandler(this));
    }


    /**
     * Hands the player to the enemy spawner and registers the spawner's updates.
     */
    private void initEnemyManager() {
        // The player must exist before this call, which is why init runs initPlayer before
        // initEnemies.
        SpawnerHolder.setTarget(player);
        registerUpdateHandler(SpawnerHolder.getSpawner());
    }


    /**
     * Set up game update handlers
     */
    private void initSceneUpdates() {
        updateHandler = new RagdollFallUpdater(this);
        registerUpdateHandler(updateHandler);

    }

    @Override
	public int getSceneId() {
		return 3;
	}

	public void setHudVisible(boolean visible) {
		hud.setVisible(visible);
	}

	@Override
	public void init() {
		BaseGameActivity activity = SceneManager.getInstance().getActivity();
		Engine engine = SceneManager.getInstance().getEngine();
		BoundCamera mCamera = SceneManager.getInstance().getCamera();
		VertexBufferObjectManager vertexBufferObjectManager = SceneManager.getInstance().getVertexBufferObjectManager();

		// Stats are reset first, so every handler registered below starts from fresh values.
		GameStats.getInstance().reset();

		// Order matters: the ground, cat and airship all take physicsWorld. The airship and enemy
		// spawner both take the cat. The HUD reads stats and spawned entities.
		initPhysics();

		initBackground(mCamera, vertexBufferObjectManager);

		initCursor(vertexBufferObjectManager);

		startCameraHandler(mCamera);

		initGround();

		initPlayer(engine, mCamera, vertexBufferObjectManager);

		initObstacles(vertexBufferObjectManager);
        initTraps(vertexBufferObjectManager);
        initItems(vertexBufferObjectManager);
        initEnemies(vertexBufferObjectManager);

		initHud(mCamera, vertexBufferObjectManager);
		
		EffectsLayer.getInstance().init(this, mCamera);

		initSceneUpdates();

        getReadyScene.init();
        resultsScene.init();
        gameOverScene.init();
        optionsScene.init();
        inventoryScene.init();
        reincarnateScene.init();
        objectivesScene.init();

		// Sorting runs once every child is attached, so z-indices set during setup take effect.
		sortChildren();
		
		setOnSceneTouchListener(this);

		engine.enableAccelerationSensor(activity, this);

		// The run starts behind the get-ready scene, which blocks tilt input while it is the child
		// scene. The banner hidden here is shown again by dispose.
		showGetReadyScene();
		SoundManager.getInstance().playLoop(1);
		AdManager.getInstance().hideBanner();
		
	}


    @Override
    public void beginContact(Contact pContact) {
    }

	@Override
	public void onBackPressed() 
	{
		// Any child scene is expected to be an AbstractCameraMenuScene, and the back press goes to
		// it. With no child scene, the pause scene opens.
		if(hasChildScene()) 
			((AbstractCameraMenuScene)getChildScene()).onBackPressed();
		else
			showPauseScene();
	}

	@Override
	public void dispose() {
		BaseGameActivity activity = SceneManager.getInstance().getActivity();
		Engine engine = SceneManager.getInstance().getEngine();

        // All three loops are stopped rather than paused, so nothing carries into the next run or
        // the menu.
        SoundManager.getInstance().stopSound(1);
        SoundManager.getInstance().stopSound(2);
        SoundManager.getInstance().stopSound(3);

		// Tilt events stop here and are enabled again by the next init.
		engine.disableAccelerationSensor(activity);
		
		SceneManager.getInstance().getCamera().setHUD(null);
		
		// The HUD is removed before the camera reset, so no game HUD remains over other scenes.
		resetCamera(SceneManager.getInstance().getCamera());

		/* Remove the menus and reset them. */
        getReadyScene.dispose();
        resultsScene.dispose();
        gameOverScene.dispose();
        optionsScene.dispose();
        inventoryScene.dispose();
        reincarnateScene.dispose();
        objectivesScene.dispose();
		
		// clearUpdateHandlers also unregisters the physics world, airship and spawners, so nothing
		// keeps updating between runs.
		detachChildren();
		clearChildScene();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();
		
		AdManager.getInstance().showBanner();

	}

	/**
	 * Relies on dispose clearing all update handlers and touch areas; init registers them all
	 * again, and without the clear each would run twice.
	 */
	public void restartGame() {
		dispose();
		init();
	}

	@Override
	public void endContact(Contact pContact) {
	}



	public void showPauseScene() {
		// Pausing is ignored once the cat has been thrown. Otherwise it pauses stats, hides the
		// HUD and all loops, and shows resultsScene over this scene.
		if (!GameStats.getInstance().isThrown()) {

            GameStats.getInstance().pause();
			
			hud.setVisible(false);

            SoundManager.getInstance().pauseSound(1);
            SoundManager.getInstance().pauseSound(2);
            SoundManager.getInstance().pauseSound(3);
            resultsScene.show(this, false, true, true);

		}
	}

    public void resumeGame() {
        // The loop is chosen the same way as when toggleSlowMotion returns to normal time.
        if (airship.getRangeBand() == Range.NEAR) {
            SoundManager.getInstance().playLoop(3);
        } else {
            SoundManager.getInstance().playLoop(1);
        }
        showGetReadyScene();
    }
    public void returnToMenu() {
        // runSafely runs the task on the engine's update thread, so the scene swap does not run in
        // the middle of an update.
        SceneManager.getInstance().getEngine().runSafely(new ReturnToMenuTask(this));
    }

    public OptionsScene getOptionsScene() {
        return optionsScene;
    }

    public GameOverScene getGameOverScene() {
        return gameOverScene;
    }

    public InventoryScene getInventoryScene() {
        return inventoryScene;
    }
	
	/**
	 * Lands the cat before clearing slow motion, then rewards maxPower points and starts a rush from
	 * the airship.
	 */
	public void revive() {
		GameStats stats = GameStats.getInstance();

		hasRevived = true;
		// hasRevived is set before anything else, so a crash after a revive no longer schedules a
		// restart.
		stats.useReincarnation();

		hud.setVisible(true);

        SoundManager.getInstance().playLoop(1);

		stats.land(physicsWorld);
		if(stats.isSlowMotion()) { stats.setSlowMotion(physicsWorld, false); toggleSprite.setCurrentTileIndex(0); }
	
		// The burst is placed at the x of airship part 1 and at the airship's centre y.
		EffectsLayer.getInstance().burstEmitter1(airship.getPart(1).getX(), airship.getCenterY(), 0.5f);
		SoundManager.getInstance().playEffect(10);
		airship.startRush();
		// maxPower is truncated to an int: for example, 1234.9 adds 1234 points.
		stats.addScore((int) stats.getMaxPower());
	}
	
	public void showGameOver() {
		// With no completed achievements, the game-over scene is shown directly. Otherwise
		// achievements and the store are saved, and the objectives scene is shown with the
		// completed list instead.
		ArrayList<Achievement> completed = AchievementManager.getInstance().collectCompleted();
		if(completed.isEmpty()) 
			gameOverScene.show(this, false, true, true);
		else {
			AchievementManager.getInstance().save();
			GameStore.getInstance().save();

			objectivesScene.setObjectives(completed);
			objectivesScene.show(this, false, true, true);
		}
	}

	 
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// Tilt input is ignored while thrown, paused, or while the get-ready scene is the child
		// scene.
		if(GameStats.getInstance().isThrown() || GameStats.getInstance().isPaused()
				|| (hasChildScene() && getChildScene() instanceof GetReadyScene))
		return;
		
		// The nudge applies only to a launched cat and only when the tilt magnitude is over 2. The
		// force is a fixed 0.02 whose sign follows the tilt: x of -3.1 gives -0.02, and x of 1.5
		// gives nothing.
		if(player.isLaunched())
	    if(Math.abs(pAccelerationData.getX())>2) {
	    	
	    	float x = pAccelerationData.getX()<0 ? -0.02f : 0.02f;
	        player.getBody(0).applyForce(new Vector2(x, 0), player.getBody(0).getWorldCenter(), true);
	    }
		
		// The shake check sits outside the launched test, so a shake toggles slow motion whether
		// or not the cat is launched.
		if(ShakeDetector.isShake(pAccelerationData))
			toggleSlowMotion();
	}

	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		// Returning false while thrown leaves the touch unconsumed and changes nothing.
		if(GameStats.getInstance().isThrown()) return false;
		
		boolean returnValue = false;
		float touchX = pSceneTouchEvent.getX();
		float touchY = pSceneTouchEvent.getY();

		//Centers the cursor on the touch coordinates
		cursor.setPosition(
			touchX - cursor.getWidthScaled() / 2, 
			touchY - cursor.getHeightScaled() / 2
		);
		
		GameStats stats = GameStats.getInstance();
		
		// One tap collects at most one thing: items are checked in the order coin, bonus, magnet,
		// life, then enemies, then buildings, and the first hit returns true. Overlapping pickups
		// are resolved by this order.
		if(pSceneTouchEvent.isActionDown()) {
			
			// If the rush button was clicked, consume the event
			if(airship.collidesWith(cursor)) {
				returnValue = true;
				// The tap is consumed even when the rush is refused: no bombs left, or a rush
				// already running.
				if(stats.getBombs()<=0 || airship.isRushing()) return returnValue;
				stats.useBomb();
				EffectsLayer.getInstance().burstEmitter1(touchX, touchY, 0.5f);
				SoundManager.getInstance().playEffect(10);
				airship.startRush();
				lifeCountText.setText(Integer.toString(stats.getBombs()));
			}
			else {
				// Item, enemy and building tests run only before launch. After launch, any down
				// tap off the airship releases the cat.
				if(!player.isLaunched()) {
					ArrayList<AnimatedSprite> list;
					AnimatedSprite touch;
					
					list = SpawnerRegistry.getAnimSpawner().getSprites();
					for (int i = 0; i < list.size(); i++) {
						touch = list.get(i);
										
					    if(touch.collidesWith(cursor)) {
					        SoundManager.getInstance().playEffect(2);
							EffectsLayer.getInstance().burstEmitter2(touch.getX()+touch.getWidthScaled()*0.5f, 
														touch.getY()+touch.getHeightScaled()*0.5f,0.12f);
					    	// A coin adds 200 score and one coin, and both HUD texts are
					    	// refreshed.
					    	stats.addScore(200);
					    	stats.addCoin();
					        scoreText.setText(Integer.toString(stats.getScore()));
							coinsText.setText(Integer.toString(stats.getCoins()));

							SpawnerRegistry.getAnimSpawner().removeSprite(touch);
							
					        return true;
					    }
					}
					
					list = SpawnerRegistry.getRangeAnimSpawner().getSprites();
					for (int i = 0; i < list.size(); i++) {
						touch = list.get(i);
										
					    if(touch.collidesWith(cursor)) {
					        SoundManager.getInstance().playEffect(3);
							EffectsLayer.getInstance().burstEmitter3(touch.getX()+touch.getWidthScaled()*0.5f, 
														touch.getY()+touch.getHeightScaled()*0.5f,0.12f);
							// This item adds maxPower points, truncated to an int.
							stats.addScore((int) stats.getMaxPower());

							SpawnerRegistry.getRangeAnimSpawner().removeSprite(touch);
							
					        return true;
					    }
					}

					list = SpawnerRegistry.getPulsingAnimSpawner().getSprites();
					for (int i = 0; i < list.size(); i++) {
						touch = list.get(i);
					    if(touch.collidesWith(cursor)) {
					        SoundManager.getInstance().playEffect(3);
							EffectsLayer.getInstance().burstEmitter3(touch.getX()+touch.getWidthScaled()*0.5f, 
														touch.getY()+touch.getHeightScaled()*0.5f,0.12f);
							stats.startMagnet();

							SpawnerRegistry.getPulsingAnimSpawner().removeSprite(touch);
							
							// The warning sprite is frozen at full alpha, ending any blink.
							warningSprite.setIgnoreUpdate(true);
							warningSprite.setAlpha(1.0f);
					        return true;
					    }
					}
					
					list = SpawnerRegistry.getPulsingSpawner().getSprites();
					for (int i = 0; i < list.size(); i++) {
						touch = list.get(i);
					    if(touch.collidesWith(cursor)) {
					        SoundManager.getInstance().playEffect(3);
							EffectsLayer.getInstance().burstEmitter3(touch.getX()+touch.getWidthScaled()*0.5f, 
														touch.getY()+touch.getHeightScaled()*0.5f,0.12f);
							// A bomb pickup adds one bomb and refreshes its one-character counter.
							stats.addBomb();
							lifeCountText.setText(Integer.toString(stats.getBombs()));
							SpawnerRegistry.getPulsingSpawner().removeSprite(touch);
							
					        return true;
					    }
					}
					
					for(int i = 0; i < SpawnerHolder.getSpawner().getSprites().size(); ++i) {
						FlyingSprite enemy = (FlyingSprite)SpawnerHolder.getSpawner().getSprites().get(i);
											
					    // Enemies that are already disabled are skipped, so a second tap on a
					    // dying enemy falls through to the building test.
					    if(enemy.collidesWith(cursor) && !enemy.isDisabled()) {
					    	SoundManager.getInstance().playEffect(7);
							enemy.disable();
					    	stats.addScore(300);
					        scoreText.setText(Integer.toString(stats.getScore()));
					    	stats.addKill();
					        
					        // The death animation plays once, not looping, and
					        // AnimationFinishListener receives the enemy.
					        enemy.animate(LevelTables.enemyDeathFrameDurations, LevelTables.enemyDeathFrames, false, new AnimationFinishListener(this, enemy));

					        return true;
					    }
					}
					
					// Only reached when the tap hit no item or enemy. A tap on any building
					// segment launches the cat toward the touch point and, if the stats report
					// slow motion, switches back to normal time exactly as the first branch of
					// toggleSlowMotion does.
					for(int i = 0; i < BuildingManager.getColumns().size(); i++) {
						BuildingColumn col = BuildingManager.getColumns().get(i);
						for(int k = 0; k < col.getSegments().size(); k++) {
							com.b.a.a.a.a.b.a sweep = col.getSegments().get(k);
						    if(sweep.a(cursor)) {
						    	// The vector comes from a pool and is recycled right after launch,
						    	// so launch must not keep a reference to it.
						    	Vector2 mVec = Vector2Pool.obtain(touchX, touchY);
						        player.launch(mVec);
						        if(stats.isSlowMotion())
						        {
						        	stats.setSlowMotion(physicsWorld, false);
						        	toggleSprite.setCurrentTileIndex(0);
						        	EffectsLayer.getInstance().hidePulseLayer();
						    		
						    		if(airship.getRangeBand() == Range.NEAR)
						    			SoundManager.getInstance().playLoop(3);
						    		else
						    			SoundManager.getInstance().playLoop(1);
						    		
						    		SoundManager.getInstance().pauseSound(2);
						        }
						        Vector2Pool.recycle(mVec);
						        // The launch sound plays after any slow-motion reset.
						        SoundManager.getInstance().playEffect(4);

						        return true;
						    }
						}
					}

				} else {
					player.release();
				}
			}
		}
		
		return returnValue;
	}

	
	@Override
	public void postSolve(Contact pContact, ContactImpulse pImpulse) {
		// Only contacts involving the cat are examined.
		if(player.isTouching(pContact)) { 
			for(int i = 0; i < airship.getProjectiles().size(); i++) {
				Projectile touched = airship.getProjectiles().get(i);
					
			    if(pContact.getFixtureA().getBody() == touched.getBody() || pContact.getFixtureB().getBody() == touched.getBody()) {
			    	crashed = true;
			        
			    	// Out of the list now, so a second contact in this step finds it no more; back
			    	// to the pool after the step.
			    	airship.getProjectiles().remove(touched);
			    	physicsWorld.postRunnable(new ProjectileReleaseTask(airship, touched));
			    	
			        GameStats.getInstance().addHit();
					EffectsLayer.getInstance().burstEmitter1(touched.getCenterX(), touched.getCenterY(), 0.5f);
			        SoundManager.getInstance().playEffect(10);
			        break; /* Only the first touched projectile is handled. */
			    }
			}
			
			/* Check if one of the cat's parts touched the ground. */
			if((player.isTouchingPart(pContact, 0) || player.isTouchingPart(pContact, 1) || player.isTouchingPart(pContact, 2)  || player.isTouchingPart(pContact, 13) )
				&&
					(pContact.getFixtureA().getBody() == groundBody || pContact.getFixtureB().getBody() == groundBody))
			{
				crashed = true;
				// Contrast this with a projectile hit, which only sets crashed and counts a hit,
				// while a ground crash goes on to scheduleRestart.
				scheduleRestart();
			}
		}
	}

	@Override
	public void preSolve(Contact pContact, Manifold pOldManifold) {
	}
	
	
}
