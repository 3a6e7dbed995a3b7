/*
 * Loads and frees the game's assets in named sets. Each load method calls begin, which claims an
 * empty slot in sets and makes its list current. region, tiled and font then create and load one
 * texture or font at a time and add it to that list, and unload walks the list to free it all. The
 * public fields hold the results for the scenes to read. A field from an unloaded set keeps
 * pointing at freed textures until its set is loaded again. Audio and the loading screen sit
 * outside the sets.
 */
package com.obtera.catzania.resources;

import java.io.IOException;
import java.util.ArrayList;

import com.obtera.catzania.g.buildings.BuildingManager;
import com.obtera.catzania.storage.GameStore;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

import android.app.Activity;
import android.content.Context;

/**
 * Holds every texture region, font, music track and sound effect the scenes use. Each set is
 * loaded when its scene is entered and unloaded when it is left; the set that both the menu and
 * the game show (dialog boxes, options, achievements) is loaded by whichever comes first and then
 * kept. Images are under assets/gfx/, the font under assets/font/, audio under assets/mfx/ and
 * assets/sfx/.
 */
public class ResourceManager {

	/**
	 * Created on the first getInstance call and then shared.
	 */
	private static ResourceManager instance;

	/**
	 * Indexes into sets; the six values cover its six slots.
	 */
	private static final int SPLASH = 0, COMMON = 1, MENU = 2, GAME = 3, INTRO = 4, TUTORIAL = 5;
	/**
	 * ARGB colours for the fonts: LIGHT for the loading screen and the HUD, DARK for text on
	 * panels and dialogs.
	 */
	private static final int DARK = 0xFF1E1E3C, LIGHT = 0xFFFFFFFF;

	/** Sizes of the 14 cat parts (CatRagdoll's order); part 0 is three 32x35 tiles. */
	private static final int[][] CAT_PARTS = { {32, 35}, {25, 25}, {17, 17}, {7, 15}, {7, 15}, {6, 14}, {6, 14},
			{13, 19}, {13, 19}, {5, 14}, {5, 14}, {7, 4}, {7, 4}, {14, 35} };

	/** Atlases and fonts of each loaded set, null while the set is unloaded. */
	@SuppressWarnings("unchecked")
	private final ArrayList<Object>[] sets = new ArrayList[6];
	/**
	 * The list that region, tiled and font add to; begin points it at the set being loaded.
	 */
	private ArrayList<Object> current;
	/**
	 * Read by region, tiled and font, so engine and context must be set, by loadTextures or begin,
	 * before any of those runs.
	 */
	private Engine engine;
	private Context context;

	// splash and loading screen
	public ITextureRegion logoTexture, loadingLogoRegion;
	public Font loadingFont;

	// menu and game
	public ITextureRegion dialogTexture, headerTexture, footerTexture, dialogBackground, backgroundRegion, itemPanelRegion,
			panelRegion, titleRegion, optionsBackgroundRegion, sliderTrackRegion, sliderThumbRegion, checkboxRegion,
			checkmarkRegion, achievementBarRegion, playButtonRegion, confirmTexture, cancelTexture, closeButtonRegion;
	public ITiledTextureRegion smallToggleTiles, wideToggleTiles;
	public Font countFont, descriptionFont, labelFont, optionFont, titleFont, valueFont;

	// menu
	public ITextureRegion menuBackgroundRegion, menuLogoRegion, leftCatRegion, rightCatRegion, cloudRegion, groundRegion,
			optionsButtonRegion, levelSelectButtonRegion, creditsButtonRegion, extrasButtonRegion, helpButtonRegion,
			achievementsButtonRegion, facebookButtonRegion, twitterButtonRegion, shopHeaderRegion, coinBarRegion,
			scrollPanelRegion, scrollTrackRegion, scrollKnobRegion, coinPack1Region, coinPack2Region, coinPack3Region,
			coinPack4Region, titleTexture, coinBackgroundTexture, tabPanelTexture, sliderTrack, sliderThumb,
			statsPanelTexture, creditsTitleRegion, evenRowRegion, oddRowRegion, barRegion, priceRegion, upgradeIcon0,
			upgradeIcon1, upgradeIcon2, upgradeIcon3, upgradeIcon4, upgradeIcon5, boosterInfo0, boosterInfo1, livesIcon,
			tokensIcon;
	public ITextureRegion[] outfitIcons = new ITextureRegion[4];
	/**
	 * One 64x64 cell of photoAtlas per rank, laid out in loadMenuResources.
	 */
	public ITextureRegion[] rankIcons = new ITextureRegion[50];
	public ITextureRegion buyButtonRegion, backButtonTexture, menuButtonTexture, loginButtonRegion, buttonRegion,
			equippedButtonRegion;
	public ITiledTextureRegion giftizButtonRegion, upgradesTabTexture, consumableTabTexture, outfitsTabTexture,
			singleRunTabTexture, lifetimeTabTexture, pipsRegion;
	public BitmapTextureAtlas photoAtlas;
	public Font dialogFont, largeFont, coinFont, subtitleFont, creditFont, roleFont, footerFont, regularFont, nameFont;

	// game
	public ITextureRegion[] catPartTextures = new ITextureRegion[14];
	/**
	 * Mixed slots: 0 and 2 are single images, 1 and 3 are tiled regions, which works because
	 * ITiledTextureRegion is an ITextureRegion.
	 */
	public ITextureRegion[] airshipTexture = new ITextureRegion[4];
	public ITextureRegion ropeTipTexture, ropeLinkTexture, farLayerTexture, midLayerTexture, nearLayerTexture, cursorTexture,
			scoreBackgroundTexture, progressBarTexture, warningTexture, itemTexture, projectileTexture,
			burstParticleRegion, secondaryParticleRegion, tertiaryParticleRegion, pulseSpriteRegion,
			resultsBackgroundRegion, playItemRegion, shopItemRegion, skinsItemRegion, resetItemRegion,
			shareButtonRegion, rankButtonRegion, scorePanelRegion, iconRegion, barFrameRegion, timerBarRegion,
			counterRegion, pauseButtonTexture;
	public ITiledTextureRegion toggleTexture, playerIconTexture, animTexture, rangeAnimTexture, pulsingAnimTexture,
			pulsingTexture, enemyTexture, catRegion, catAnimationRegion;
	public Font hudFont, distanceFont, livesFont, errorFont, primaryFont, secondaryFont, messageFont;

	// intro and tutorial
	public ITextureRegion[] introSprites = new ITextureRegion[5];
	/**
	 * Six tutorial pages, read as tutorial/page0.png to page5.png.
	 */
	public ITextureRegion[] backgrounds = new ITextureRegion[6];
	public ITextureRegion nextButtonTexture;

	// audio
	public Music musicTrack0, musicTrack1, musicTrack2, musicTrack3, musicTrack4, musicTrack5;
	/**
	 * Fourteen effects, indexed like their files, sfx/effect0.wav to effect13.wav.
	 */
	public Sound effect0, effect1, effect2, effect3, effect4, effect5, effect6, effect7, effect8, effect9, effect10,
			effect11, effect12, effect13;

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * The splash logo (freed by unloadSplashResources) and the loading screen, which shows between
	 * every two scenes and so is never freed.
	 */
	public void loadTextures(Engine engine, Activity activity) {
		this.engine = engine;
		this.context = activity;
		// A fresh list that no slot in sets owns, so the loading logo and font added next are
		// never reached by unload.
		current = new ArrayList<Object>();
		loadingLogoRegion = region("loading/logo.png", 300, 120);
		loadingFont = font(36, LIGHT);
		// The splash logo loads only when that set is not loaded yet; begin makes the SPLASH list
		// current for it.
		if (begin(SPLASH, engine, activity)) {
			logoTexture = region("splash/logo.png", 500, 246);
		}
	}

	/**
	 * All six music loops and fourteen effects, kept for the whole run.
	 */
	public void loadAudio(Engine engine, Activity activity) {
		// Uses its parameters, not the engine and context fields, so it does not depend on
		// loadTextures having run; nothing in this class unloads the audio.
		musicTrack0 = music(engine, activity, 0);
		musicTrack1 = music(engine, activity, 1);
		musicTrack2 = music(engine, activity, 2);
		musicTrack3 = music(engine, activity, 3);
		musicTrack4 = music(engine, activity, 4);
		musicTrack5 = music(engine, activity, 5);
		effect0 = sound(engine, activity, 0);
		effect1 = sound(engine, activity, 1);
		effect2 = sound(engine, activity, 2);
		effect3 = sound(engine, activity, 3);
		effect4 = sound(engine, activity, 4);
		effect5 = sound(engine, activity, 5);
		effect6 = sound(engine, activity, 6);
		effect7 = sound(engine, activity, 7);
		effect8 = sound(engine, activity, 8);
		effect9 = sound(engine, activity, 9);
		effect10 = sound(engine, activity, 10);
		effect11 = sound(engine, activity, 11);
		effect12 = sound(engine, activity, 12);
		effect13 = sound(engine, activity, 13);
	}

	public void loadMenuResources(Engine engine, Activity activity) {
		// The common set comes first: if it loads, it switches current to the COMMON list, and
		// begin(MENU) below switches it again.
		loadCommonResources(engine, activity);
		// Returns when the menu set is still loaded from before, keeping its existing regions.
		if (!begin(MENU, engine, activity)) {
			return;
		}
		menuBackgroundRegion = region("menu/background.png", 900, 506);
		menuLogoRegion = region("menu/logo.png", 380, 174);
		leftCatRegion = region("menu/left_cat.png", 155, 151);
		rightCatRegion = region("menu/right_cat.png", 72, 106);
		cloudRegion = region("menu/cloud.png", 386, 315);
		groundRegion = region("menu/ground.png", 64, 80);
		optionsButtonRegion = region("menu/options_button.png", 188, 46);
		levelSelectButtonRegion = region("menu/levels_button.png", 188, 46);
		creditsButtonRegion = region("menu/credits_button.png", 188, 46);
		extrasButtonRegion = region("menu/extras_button.png", 188, 46);
		helpButtonRegion = region("menu/help_button.png", 50, 50);
		achievementsButtonRegion = region("menu/awards_button.png", 50, 50);
		facebookButtonRegion = region("menu/facebook_button.png", 50, 50);
		twitterButtonRegion = region("menu/twitter_button.png", 50, 50);
		giftizButtonRegion = tiled("menu/giftiz_button.png", 50, 50, 3, 1);
		shopHeaderRegion = region("menu/shop_header.png", 200, 59);
		coinBarRegion = region("menu/coin_bar.png", 176, 47);
		buyButtonRegion = region("menu/buy_button.png", 93, 35);
		scrollPanelRegion = region("menu/scroll_panel.png", 440, 229);
		scrollTrackRegion = region("menu/scroll_track.png", 10, 211);
		scrollKnobRegion = region("menu/scroll_knob.png", 10, 40);
		coinPack1Region = region("menu/coin_pack1.png", 90, 90);
		coinPack2Region = region("menu/coin_pack2.png", 90, 90);
		coinPack3Region = region("menu/coin_pack3.png", 90, 90);
		coinPack4Region = region("menu/coin_pack4.png", 90, 90);
		titleTexture = region("menu/upgrades_header.png", 200, 59);
		coinBackgroundTexture = region("menu/coin_background.png", 176, 47);
		backButtonTexture = region("menu/back_button.png", 36, 35);
		menuButtonTexture = region("menu/menu_button.png", 71, 60);
		upgradesTabTexture = tiled("menu/upgrades_tab.png", 155, 60, 2, 1);
		consumableTabTexture = tiled("menu/items_tab.png", 155, 60, 2, 1);
		outfitsTabTexture = tiled("menu/outfits_tab.png", 155, 60, 2, 1);
		tabPanelTexture = region("menu/tab_panel.png", 420, 229);
		sliderTrack = region("menu/slider_track.png", 10, 262);
		sliderThumb = region("menu/slider_thumb.png", 10, 40);
		statsPanelTexture = region("menu/stats_panel.png", 360, 250);
		singleRunTabTexture = tiled("menu/best_tab.png", 155, 60, 2, 1);
		lifetimeTabTexture = tiled("menu/total_tab.png", 155, 60, 2, 1);
		creditsTitleRegion = region("menu/credits_header.png", 200, 59);
		loginButtonRegion = region("menu/login_button.png", 165, 43);
		evenRowRegion = region("menu/even_row.png", 290, 50);
		oddRowRegion = region("menu/odd_row.png", 290, 50);
		barRegion = region("menu/bar.png", 150, 22);
		priceRegion = region("menu/price.png", 90, 22);
		buttonRegion = region("menu/buy_small_button.png", 52, 30);
		equippedButtonRegion = region("menu/equip_button.png", 52, 30);
		pipsRegion = tiled("menu/pips.png", 27, 16, 2, 1);
		upgradeIcon0 = region("menu/upgrade0.png", 90, 90);
		upgradeIcon1 = region("menu/upgrade1.png", 90, 90);
		upgradeIcon2 = region("menu/upgrade2.png", 90, 90);
		upgradeIcon3 = region("menu/upgrade3.png", 90, 90);
		upgradeIcon4 = region("menu/upgrade4.png", 90, 90);
		upgradeIcon5 = region("menu/upgrade5.png", 90, 90);
		boosterInfo0 = region("menu/booster0.png", 90, 90);
		boosterInfo1 = region("menu/booster1.png", 90, 90);
		livesIcon = region("menu/lives.png", 90, 90);
		tokensIcon = region("menu/tokens.png", 90, 90);
		for (int i = 0; i < outfitIcons.length; i++) {
			outfitIcons[i] = region("menu/outfit" + i + ".png", 90, 90);
		}
		// Leaderboard pictures are drawn into this 8-column grid of 64x64 cells, one per rank.
		photoAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 512, 448, TextureOptions.BILINEAR);
		// Cell i sits at column i % 8 and row i / 8: rank 9 is at (64, 64) and rank 49 at (64,
		// 384). The 50 ranks fill the 7 rows that a height of 448 allows.
		for (int i = 0; i < rankIcons.length; i++) {
			rankIcons[i] = new TextureRegion(photoAtlas, (i % 8) * 64, (i / 8) * 64, 64, 64);
		}
		// These regions need no source image. The atlas is loaded and tracked like the others, so
		// unload(MENU) frees it.
		photoAtlas.load();
		current.add(photoAtlas);
		// All menu fonts are DARK, and each gets a 256 texture, since none is larger than 30.
		dialogFont = font(22, DARK);
		largeFont = font(28, DARK);
		coinFont = font(24, DARK);
		subtitleFont = font(14, DARK);
		creditFont = font(20, DARK);
		roleFont = font(16, DARK);
		footerFont = font(14, DARK);
		regularFont = font(20, DARK);
		nameFont = font(18, DARK);
	}

	public void loadIntroResources(Engine engine, Activity activity) {
		if (begin(INTRO, engine, activity)) {
			introSprites[0] = region("intro/stage0.png", 1728, 486);
			introSprites[1] = region("intro/stage1.png", 900, 1107);
			introSprites[2] = region("intro/stage2.png", 900, 506);
			introSprites[3] = region("intro/stage3.png", 900, 1107);
			introSprites[4] = region("intro/stage4.png", 900, 506);
		}
	}

	public void loadTutorialResources(Engine engine, Activity activity) {
		if (begin(TUTORIAL, engine, activity)) {
			for (int i = 0; i < backgrounds.length; i++) {
				// Page i comes from tutorial/page<i>.png; the array length sets how many pages are
				// read.
				backgrounds[i] = region("tutorial/page" + i + ".png", 320, 180);
			}
			nextButtonTexture = region("tutorial/next_button.png", 95, 92);
		}
	}

	/**
	 * The game set, the building textures, and the cat of the skin selected now.
	 */
	public void loadGameResources(Engine engine, Activity activity) {
		loadCommonResources(engine, activity);
		if (!begin(GAME, engine, activity)) {
			return;
		}
		// The skin is read once per load: skin 2 reads from game/cat2/. A later skin change shows
		// only after unloadGameResources and a reload.
		String cat = "game/cat" + GameStore.getInstance().getSelectedSkin() + "/";
		// Part 0 is a 3x1 strip in a 96x35 atlas; the other parts are single images of their
		// CAT_PARTS size.
		catPartTextures[0] = tiled(cat + "part0.png", CAT_PARTS[0][0], CAT_PARTS[0][1], 3, 1);
		// Starts at 1 because part 0 is loaded as tiles above.
		for (int i = 1; i < catPartTextures.length; i++) {
			catPartTextures[i] = region(cat + "part" + i + ".png", CAT_PARTS[i][0], CAT_PARTS[i][1]);
		}
		ropeTipTexture = region("game/rope_tip.png", 18, 35);
		ropeLinkTexture = region("game/rope_link.png", 6, 19);
		farLayerTexture = region("game/far_layer.png", 2000, 252);
		midLayerTexture = region("game/mid_layer.png", 1500, 713);
		nearLayerTexture = region("game/near_layer.png", 1500, 69);
		cursorTexture = region("game/cursor.png", 20, 20);
		pauseButtonTexture = region("game/pause_button.png", 55, 42);
		// Two 65x65 tiles side by side, 130x65 in all.
		toggleTexture = tiled("game/day_night.png", 65, 65, 2, 1);
		scoreBackgroundTexture = region("game/score_background.png", 400, 113);
		// Drawn 217 wide; the bar's length is set as a texture width from 0 to 406.
		progressBarTexture = region("game/progress_bar.png", 406, 45);
		playerIconTexture = tiled("game/player_icon.png", 18, 32, 3, 1);
		warningTexture = region("game/warning.png", 50, 50);
		itemTexture = region("game/item.png", 55, 55);
		airshipTexture[0] = region("game/airship.png", 449, 223);
		airshipTexture[1] = tiled("game/airship_fire.png", 28, 25, 2, 1);
		airshipTexture[2] = region("game/airship_barrel.png", 150, 87);
		// One column of two rows, making a 275x160 atlas.
		airshipTexture[3] = tiled("game/airship_engine.png", 275, 80, 1, 2);
		projectileTexture = region("game/projectile.png", 52, 20);
		// One tile per animation frame: 16 for the coin, frames 0..2 for the bonus, 0..21 for the enemy.
		animTexture = tiled("game/coin.png", 56, 50, 4, 4);
		rangeAnimTexture = tiled("game/bonus.png", 42, 50, 3, 1);
		pulsingAnimTexture = tiled("game/fuel.png", 47, 50, 4, 1);
		// A single 51x50 frame held as a tiled region.
		pulsingTexture = tiled("game/life.png", 51, 50, 1, 1);
		// 11 columns by 2 rows give 22 frames, 0 to 21, in a 220x36 atlas.
		enemyTexture = tiled("game/enemy.png", 20, 18, 11, 2);
		burstParticleRegion = region("game/particle_burst.png", 24, 24);
		secondaryParticleRegion = region("game/particle_second.png", 24, 24);
		tertiaryParticleRegion = region("game/particle_third.png", 24, 24);
		pulseSpriteRegion = region("game/pulse.png", 900, 506);
		catRegion = tiled("game/pause_cat.png", 65, 85, 3, 1);
		resultsBackgroundRegion = region("game/pause_header.png", 200, 59);
		playItemRegion = region("game/resume_button.png", 165, 43);
		shopItemRegion = region("game/shop_button.png", 165, 43);
		skinsItemRegion = region("game/skins_button.png", 165, 43);
		resetItemRegion = region("game/restart_button.png", 165, 43);
		shareButtonRegion = region("game/share_button.png", 165, 43);
		rankButtonRegion = region("game/rank_button.png", 165, 43);
		scorePanelRegion = region("game/score_panel.png", 165, 121);
		catAnimationRegion = tiled("game/score_cat.png", 52, 15, 4, 1);
		iconRegion = region("game/revive_icon.png", 90, 89);
		barFrameRegion = region("game/bar_frame.png", 239, 31);
		// Drawn 239 wide; the bar's length is set as a texture width from 0 to 347.
		timerBarRegion = region("game/timer_bar.png", 347, 45);
		counterRegion = region("game/gem.png", 33, 18);
		// The HUD fonts are LIGHT; distanceFont at size 40 gets a 512 texture, the rest get 256.
		hudFont = font(24, LIGHT);
		distanceFont = font(40, LIGHT);
		livesFont = font(24, LIGHT);
		errorFont = font(22, DARK);
		primaryFont = font(26, DARK);
		secondaryFont = font(20, DARK);
		messageFont = font(20, DARK);
		// Building textures are loaded outside the set lists, and unloadGameResources frees them
		// separately.
		BuildingManager.loadTextures(engine, activity);
	}

	public void unloadSplashResources() {
		unload(SPLASH);
	}

	public void unloadMenuResources() {
		unload(MENU);
	}

	public void unloadIntroResources() {
		unload(INTRO);
	}

	public void unloadTutorialResources() {
		unload(TUTORIAL);
	}

	public void unloadGameResources() {
		// BuildingManager is called only while the game set is loaded, so a second unload skips
		// it.
		if (sets[GAME] != null) {
			BuildingManager.unloadTextures();
		}
		unload(GAME);
	}

	private void loadCommonResources(Engine engine, Activity activity) {
		// Skips when the set is already loaded, so the menu and the game share one copy; no method
		// in this class unloads COMMON.
		if (!begin(COMMON, engine, activity)) {
			return;
		}
		dialogTexture = region("common/dialog.png", 661, 370);
		headerTexture = region("common/header.png", 200, 59);
		footerTexture = region("common/footer.png", 661, 40);
		dialogBackground = region("common/confirm_background.png", 330, 176);
		confirmTexture = region("common/yes_button.png", 102, 40);
		cancelTexture = region("common/back_button.png", 102, 40);
		closeButtonRegion = region("common/close_button.png", 71, 60);
		backgroundRegion = region("common/item_background.png", 300, 59);
		itemPanelRegion = region("common/item_panel.png", 425, 285);
		panelRegion = region("common/panel.png", 425, 285);
		titleRegion = region("common/title.png", 200, 59);
		optionsBackgroundRegion = region("common/options_header.png", 200, 59);
		sliderTrackRegion = region("common/slider_track.png", 10, 262);
		sliderThumbRegion = region("common/slider_thumb.png", 10, 40);
		smallToggleTiles = tiled("common/on_toggle.png", 26, 16, 2, 1);
		wideToggleTiles = tiled("common/off_toggle.png", 38, 16, 2, 1);
		checkboxRegion = region("common/checkbox.png", 45, 45);
		checkmarkRegion = region("common/checkmark.png", 39, 38);
		achievementBarRegion = region("common/achievement_bar.png", 335, 45);
		playButtonRegion = region("common/play_button.png", 165, 43);
		countFont = font(18, DARK);
		descriptionFont = font(16, DARK);
		labelFont = font(18, DARK);
		optionFont = font(24, DARK);
		titleFont = font(22, DARK);
		valueFont = font(20, DARK);
	}

	/**
	 * Starts loading a set, unless it is loaded already.
	 */
	private boolean begin(int set, Engine engine, Context context) {
		// A loaded set is kept as it is, and callers then skip their loading code.
		if (sets[set] != null) {
			return false;
		}
		// The slot is claimed before any asset loads, so the set counts as loaded from here on.
		sets[set] = new ArrayList<Object>();
		current = sets[set];
		// Refreshes engine and context for the helpers that follow.
		this.engine = engine;
		this.context = context;
		return true;
	}

	private void unload(int set) {
		if (sets[set] == null) {
			return;
		}
		// Sets hold only Fonts and BitmapTextureAtlases, the only types the helpers and the photo
		// atlas add; anything else would fail the cast.
		for (Object o : sets[set]) {
			if (o instanceof Font) {
				((Font) o).unload();
			} else {
				((BitmapTextureAtlas) o).unload();
			}
		}
		// The slot is emptied so that the next begin for this set loads it afresh.
		sets[set] = null;
	}

	/** Each image has an atlas of its own, of its exact size. */
	private ITextureRegion region(String path, int width, int height) {
		// The atlas is exactly the image's size: a 188x46 button gets a 188x46 atlas.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR);
		// The asset path is gfx/ plus path, placed at the atlas origin.
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, "gfx/" + path, 0, 0);
		// Loaded at once, so the region is usable as soon as it is returned.
		atlas.load();
		current.add(atlas);
		return region;
	}

	private ITiledTextureRegion tiled(String path, int tileWidth, int tileHeight, int columns, int rows) {
		// The atlas spans all the tiles: 56x50 tiles in 4 columns and 4 rows give 224x200.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), tileWidth * columns, tileHeight * rows,
				TextureOptions.BILINEAR);
		// The region splits the image into columns by rows equal tiles.
		ITiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context,
				"gfx/" + path, 0, 0, columns, rows);
		atlas.load();
		current.add(atlas);
		return region;
	}

	private Font font(float size, int color) {
		// Sizes above 30 get a 512x512 glyph texture and the others 256x256: 40 and 36 give 512,
		// and 28 gives 256.
		int side = size > 30 ? 512 : 256;
		// Every font uses the same bold face; only size and colour differ, and true turns on
		// antialiasing.
		Font font = FontFactory.createFromAsset(engine.getFontManager(), engine.getTextureManager(), side, side,
				context.getAssets(), "font/DejaVuSans-Bold.ttf", size, true, color);
		font.load();
		current.add(font);
		return font;
	}

	/** Every track is played as a loop. */
	private static Music music(Engine engine, Context context, int index) {
		try {
			Music music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "mfx/track" + index + ".wav");
			music.setLooping(true);
			return music;
		} catch (IOException e) {
			// A missing or unreadable file stops loading with an unchecked exception instead of
			// leaving a null field.
			throw new IllegalStateException(e);
		}
	}

	private static Sound sound(Engine engine, Context context, int index) {
		try {
			// Effect index n reads sfx/effect<n>.wav; failures are wrapped the same way as for
			// music.
			return SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "sfx/effect" + index + ".wav");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
