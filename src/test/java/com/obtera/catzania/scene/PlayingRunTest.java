/*
 * Robolectric tests that play a run through the Player helpers and check the results in the
 * GameStats singleton, the spawners and the HUD sprites of the GameScene. playReady must run
 * first, because every helper reads the game field it sets. The tap helpers move or search for a
 * target and then use free to check that no airship or other pickup lies near the tap point, so
 * the tap reaches only what was meant. Sensor readings are sent straight to the registered
 * listeners through the SensorManager shadow. Time passes only through run.
 */
package com.obtera.catzania.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.obtera.catzania.Player;
import com.obtera.catzania.R;
import com.obtera.catzania.enemy.FlyingSprite;
import com.obtera.catzania.enemy.SpawnerHolder;
import com.obtera.catzania.g.buildings.BuildingColumn;
import com.obtera.catzania.g.buildings.BuildingManager;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.spawn.SpawnerRegistry;
import com.obtera.catzania.spawn.SpriteSpawner;
import com.obtera.catzania.storage.FlagStore;
import com.obtera.catzania.storage.GameStore;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Playing a run: from the menu with the intro and the tutorial already seen, the player taps
 * buildings, pickups, rats and the airship, shakes and tilts the phone.
 */
public class PlayingRunTest extends Player {

	/**
	 * This is null until playReady or a test assigns it; every helper dereferences it.
	 */
	private GameScene game;
	/**
	 * This is taken once per test instance; the tests read the run's score, coins, bombs, power
	 * and slow-motion state from it.
	 */
	private GameStats stats = GameStats.getInstance();

	/** Plays and waits out the get-ready overlay. */
	private void playReady() {
		toMenu();
		game = play();
	}

	/** Waits until a building in view stands above and ahead of the cat, as the player does, then taps it there. */
	private float[] tapBuildingAhead() {
		Sprite cat = game.player.getSprite(0);
		// The labelled loop tries up to 60 times with 0.05 s between tries, so it gives up after
		// about 3 s of game time.
		look: for (int i = 0; i < 60; i++) {
			// The target height is 150 px above the cat but never nearer than 40 px to the top of
			// the view; for example, a cat at 300 with the view's top at 200 gives max(150, 240) =
			// 240.
			float y = Math.max(cat.getY() - 150, camera().getYMin() + 40);
			for (BuildingColumn column : BuildingManager.getColumns()) {
				for (Sprite s : column.getSegments()) {
					float x = s.getX() + s.getWidth() / 2;
					// The segment's centre must be more than 150 px right of the cat and 30 px
					// inside the view's right edge, and the segment must span the target height;
					// free is asked about a point 28 px left of and 25 px above the tap.
					if (x > cat.getX() + 150 && x < camera().getXMax() - 30 && s.getY() < y && s.getY() + s.getHeight() > y
							&& free(x - 28, y - 25, null)) {
						tapScene(x, y);
						// If the tap did not launch the rope, the search starts over instead of
						// returning.
						if (game.player.isLaunched()) {
							return new float[] { x, y };
						}
						continue look; // the tap let the game run: the columns may have changed
					}
				}
			}
			// No usable segment is in view yet, so the game scrolls on a little and the search
			// repeats.
			run(0.05);
		}
		throw new AssertionError("no building in view");
	}

	/** A second tap, away from the airship, lets go of the rope. */
	private void letGo() {
		// The loop scans right in 90 px steps at screen height 400 and has no bound, so it spins
		// forever if no spot is free. free gets camera-offset scene coordinates, while tapScreen
		// gets the bare screen ones.
		float x = 100;
		while (!free(camera().getXMin() + x, camera().getYMin() + 400, null)) {
			x += 90;
		}
		tapScreen(x, 400);
	}

	/** Brings the airship up beside the cat, just behind it, within its firing range. */
	private void shipBeside() {
		Sprite cat = game.player.getSprite(0);
		// These offsets place the ship's first part 499 px left of the cat and 265 px above it.
		// The airship test depends on that spot being inside the firing range.
		game.airship.setPosition(cat.getX() - 499, cat.getY() - 265);
	}

	/** Puts the first spawned item of a spawner in view, on a spot no other item covers, and taps it. */
	private AnimatedSprite tapItem(SpriteSpawner spawner) {
		// This throws IndexOutOfBoundsException if the spawner has nothing spawned yet.
		AnimatedSprite item = spawner.getSprites().get(0);
		float y = camera().getYMin() + 200;
		// The scan starts 400 px inside the view's left edge at 200 px below its top and moves
		// right in 90 px steps. It has no upper bound.
		for (float x = camera().getXMin() + 400; ; x += 90) {
			if (free(x, y, item)) {
				item.setPosition(x, y);
				break;
			}
		}
		tap(item);
		return item;
	}

	/** Whether a tap near the point would hit only the thing meant. */
	private boolean free(float x, float y, AnimatedSprite except) {
		Sprite ship = game.airship.getPart(0);
		// The excluded box runs from 150 px left of the ship's first part to 600 px right of it,
		// and from 150 px above it to 350 px below.
		if (x > ship.getX() - 150 && x < ship.getX() + 600 && y > ship.getY() - 150 && y < ship.getY() + 350) {
			return false; // a tap there would hit the airship
		}
		// These are the spawners the tests use for coins, bonuses, magnets, bombs and rats. A
		// sprite from any of them within 130 px on both axes blocks the spot.
		SpriteSpawner[] all = { SpawnerRegistry.getAnimSpawner(), SpawnerRegistry.getRangeAnimSpawner(),
				SpawnerRegistry.getPulsingAnimSpawner(), SpawnerRegistry.getPulsingSpawner(), SpawnerHolder.getSpawner() };
		for (SpriteSpawner spawner : all) {
			for (AnimatedSprite s : spawner.getSprites()) {
				// except lets tapItem ignore the item it is placing, which may already sit nearby.
				if (s != except && Math.abs(s.getX() - x) < 130 && Math.abs(s.getY() - y) < 130) {
					return false;
				}
			}
		}
		return true;
	}

	/** Sends one accelerometer reading. */
	private void accelerate(float x, float y, float z) {
		SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The event goes to the listeners the game registered with this manager. A fresh nanoTime
		// timestamp keeps the readings in order.
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, z })
				.setTimestamp(System.nanoTime()).build());
	}

	private int hits() throws Exception {
		// This reads the private field hits by reflection. Renaming that field makes the test fail
		// with NoSuchFieldException.
		java.lang.reflect.Field hits = GameStats.class.getDeclaredField("hits");
		hits.setAccessible(true);
		return hits.getInt(stats);
	}

	@Test
	public void getReadyThenTheRun() {
		toMenu();
		// Both flags are cleared before Play (item 0) is tapped, so the tap leads straight to the
		// game scene and its get-ready overlay.
		FlagStore.getInstance().setIntroEnabled(false);
		FlagStore.getInstance().setTutorialEnabled(false);
		tap(item(0));
		game = until(GameScene.class);
		assertTrue("get ready", top() instanceof GetReadyScene);
		assertEquals(View.GONE, activity.findViewById(R.id.adViewId).getVisibility());
		float y = game.player.getSprite(0).getY();
		run(0.5);
		// For the first 0.5 s the cat may move at most 1 px. After 1.7 s in all the overlay is
		// gone, and in the next 0.5 s the cat drops more than 20 px.
		assertEquals("the run waits under the overlay", y, game.player.getSprite(0).getY(), 1f);
		run(1.2);
		assertFalse(game.hasChildScene());
		run(0.5);
		assertTrue("the cat falls", game.player.getSprite(0).getY() > y + 20);
		assertEquals(View.GONE, activity.findViewById(R.id.adViewId).getVisibility());
	}

	@Test
	public void tapOnABuildingSwingsTheCatOnTheRope() {
		playReady();
		float[] point = tapBuildingAhead();
		assertTrue(game.player.isLaunched());
		Vector2 tip = game.player.getLauncher().getTipBody().getPosition();
		// The tip body's position times 50 must land within 20 px of the tap on both axes.
		assertEquals("rope tied where tapped", point[0], tip.x * 50, 20);
		assertEquals(point[1], tip.y * 50, 20);
		Sprite cat = game.player.getSprite(6);
		float length = new Vector2(cat.getX(), cat.getY()).dst(point[0], point[1]);
		float x0 = cat.getX();
		float minX = x0, maxX = x0;
		for (int i = 0; i < 30; i++) {
			run(0.1);
			// Over 3 s in 0.1 s steps, the cat may stretch the rope by at most 40 px beyond its
			// length at launch.
			assertTrue("held by the rope", new Vector2(cat.getX(), cat.getY()).dst(point[0], point[1]) < length + 40);
			minX = Math.min(minX, cat.getX());
			maxX = Math.max(maxX, cat.getX());
		}
		assertTrue("swings", maxX - minX > 100);
		assertFalse(stats.isThrown());
		letGo();
		assertFalse("second tap lets go", game.player.isLaunched());
		assertNull(game.player.getLauncher());
	}

	@Test
	public void tapOnACoinScoresAndCountsIt() {
		playReady();
		AnimatedSprite coin = tapItem(SpawnerRegistry.getAnimSpawner());
		// One coin gives 200 points and a count of 1.
		assertEquals(200, stats.getScore());
		assertEquals("1", game.coinsText.getText().toString());
		assertEquals("200", game.scoreText.getText().toString());
		assertFalse(SpawnerRegistry.getAnimSpawner().getSprites().contains(coin));
		assertFalse(coin.hasParent());
		// Once this flag is set, the next coin counts 2 (from 1 to 3) but still scores 200 (from
		// 200 to 400).
		GameStore.getInstance().markTutorialSeen(); // double coins bought
		tapItem(SpawnerRegistry.getAnimSpawner());
		assertEquals("3", game.coinsText.getText().toString());
		assertEquals("400", game.scoreText.getText().toString());
	}

	@Test
	public void withAMagnetCoinsFlyToTheCat() {
		playReady();
		tapItem(SpawnerRegistry.getPulsingAnimSpawner());
		assertEquals(1, stats.getMagnets());
		run(0.1);
		assertTrue("magnet on the HUD", game.warningSprite.isVisible());
		// The magnet icon shows but does not animate until its time runs low.
		assertTrue("not blinking yet", game.warningSprite.isIgnoreUpdate());
		tapBuildingAhead();
		AnimatedSprite coin = SpawnerRegistry.getAnimSpawner().getSprites().get(0);
		Sprite cat = game.player.getSprite(0);
		// The coin is placed 250 px right of the cat and 100 px above it. After 0.1 s it must be
		// more than 10 px closer in x.
		coin.setPosition(cat.getX() + 250, cat.getY() - 100);
		run(0.1);
		assertTrue("pulled", coin.getX() < cat.getX() + 240);
		run(0.5);
		assertFalse("collected on contact", SpawnerRegistry.getAnimSpawner().getSprites().contains(coin));
		assertTrue(stats.getCoins() >= 1);
		assertEquals(Integer.toString(stats.getCoins()), game.coinsText.getText().toString());
		// After these 6.5 s the magnet has under 4 s left and its icon blinks. After 4 s more the
		// icon is hidden.
		run(6.5);
		assertTrue(stats.getMagnetTime() < 4);
		assertTrue(game.warningSprite.isVisible());
		assertFalse("blinks near its end", game.warningSprite.isIgnoreUpdate());
		run(4);
		assertFalse(game.warningSprite.isVisible());
	}

	@Test
	public void tapOnBonusAndBombPickups() {
		// The store is set before the run starts, so the run begins with 8 bombs; one pickup makes
		// 9, and a second one leaves it at 9.
		GameStore.getInstance().setBombs(8); // 8 bombs owned
		playReady();
		tapItem(SpawnerRegistry.getRangeAnimSpawner());
		// The score is 0 this early in the run, so the bonus alone must equal the max power.
		assertEquals("+max power", (int) stats.getMaxPower(), stats.getScore());
		AnimatedSprite bomb = tapItem(SpawnerRegistry.getPulsingSpawner());
		assertEquals(9, stats.getBombs());
		assertFalse(bomb.hasParent());
		tapItem(SpawnerRegistry.getPulsingSpawner());
		assertEquals("at most 9", 9, stats.getBombs());
	}

	@Test
	public void tapOnARatKillsIt() {
		playReady();
		tapBuildingAhead();
		// The loop waits up to 8 s of game time for the first rat.
		for (int i = 0; i < 80 && SpawnerHolder.getSpawner().getSprites().isEmpty(); i++) {
			run(0.1);
		}
		assertFalse("rats came", SpawnerHolder.getSpawner().getSprites().isEmpty());
		letGo();
		FlyingSprite rat = (FlyingSprite) SpawnerHolder.getSpawner().getSprites().get(0);
		// Distance points are distance × total levels, so subtracting them isolates the other
		// points. The kill must add exactly 300.
		int score = stats.getScore() - stats.getDistance() * stats.getTotalLevels();
		tapItem(SpawnerHolder.getSpawner());
		assertEquals(score + 300, stats.getScore() - stats.getDistance() * stats.getTotalLevels());
		assertEquals(1, stats.getKills());
		assertTrue(rat.isDisabled());
		run(0.3);
		// Tile indexes from 8 up are taken as the death frames.
		assertTrue("dies", rat.getCurrentTileIndex() >= 8);
		run(1.5);
		assertFalse("gone", SpawnerHolder.getSpawner().getSprites().contains(rat));
		assertFalse(rat.hasParent());
	}

	@Test
	public void theAirshipShootsAndABombDrivesItBack() throws Exception {
		playReady();
		// The ship is moved back beside the cat every frame, because it moves. The loop waits up
		// to 90 frames (1.5 s) for a hit.
		for (int i = 0; i < 90 && hits() == 0; i++) {
			shipBeside();
			run(1 / 60f);
		}
		assertTrue("shots hit the cat", hits() > 0);
		assertEquals(1, stats.getBombs());
		Sprite ship = game.airship.getPart(0);
		shipBeside();
		// The tap at scene x 100, level with the ship, uses the run's one bomb. The ship must then
		// move more than 100 px left within 0.3 s.
		tapScene(100, ship.getY() + 111);
		assertEquals("one bomb used", 0, stats.getBombs());
		assertEquals(1, stats.getBombsUsed());
		float x = ship.getX();
		run(0.3);
		assertTrue("rushes back", ship.getX() < x - 100);
		run(0.8);
		shipBeside();
		tapScene(100, ship.getY() + 111);
		// The same tap with no bomb left must neither make the ship rush nor launch the rope.
		assertFalse("no bomb, nothing happens", game.airship.isRushing());
		assertEquals(0, stats.getBombs());
		assertFalse(game.player.isLaunched());
		run(3);
		assertTrue("the run goes on to its end", scene() == game && stats.isThrown());
	}

	@Test
	public void slowMotionByTheHudSwitchAndByShaking() {
		playReady();
		float v = game.player.getBody(0).getLinearVelocity().y;
		run(0.3);
		// normal is the cat's gain in downward speed over 0.3 s at normal speed. In slow motion
		// the same span must gain less than 40 % of it.
		float normal = game.player.getBody(0).getLinearVelocity().y - v;
		tap(game.toggleSprite);
		assertTrue(stats.isSlowMotion());
		assertEquals(1, game.toggleSprite.getCurrentTileIndex());
		assertTrue("overlay", game.getChildScene() != null && game.getChildScene().getClass().getSimpleName().equals("PulseLayer"));
		v = game.player.getBody(0).getLinearVelocity().y;
		run(0.3);
		assertTrue("slowed", game.player.getBody(0).getLinearVelocity().y - v < normal * 0.4f);
		float power = stats.getPower();
		run(1);
		// Power drains at about 25 per second (within 2). After 3.5 s more, slow motion turns
		// itself off at zero.
		assertEquals("drains", power - 25, stats.getPower(), 2);
		run(3.5);
		assertFalse("off at zero", stats.isSlowMotion());
		assertFalse(game.hasChildScene());
		assertEquals(0, game.toggleSprite.getCurrentTileIndex());
		run(0.6);
		// A reading of z 12 followed 0.1 s later by z −9 counts as a shake and turns slow motion
		// back on.
		accelerate(0, 0, 12);
		run(0.1);
		accelerate(0, 0, -9);
		assertTrue("shaken", stats.isSlowMotion());
		tapBuildingAhead();
		assertFalse("the rope ends slow motion", stats.isSlowMotion());
		assertFalse(game.hasChildScene());
		assertEquals(0, game.toggleSprite.getCurrentTileIndex());
	}

	@Test
	public void theSlowMotionSwitchLeavesAnOpenDialogAlone() {
		playReady();
		// The loop waits up to 10 s for the cat to crash and the reincarnation offer to appear.
		for (int i = 0; i < 100 && !(top() instanceof ReincarnateScene); i++) {
			run(0.1);
		}
		assertTrue("crashed: the offer", top() instanceof ReincarnateScene);
		tap(game.toggleSprite); // a touch off the panel: the offer ends the run
		run(0.5);
		assertFalse(stats.isSlowMotion());
		assertTrue(game.getChildScene() instanceof GameOverScene || game.getChildScene() instanceof ObjectivesScene);
	}

	/**
	 * Tilts left and right on alternate frames (or only pretends to) and sums the body's sideways speed
	 * changes, each signed by the tilt side: the swing itself cancels out, a tilt push adds up.
	 */
	private float alternateTilt(boolean tilt) {
		Body body = game.player.getBody(0);
		float sum = 0;
		// The loop runs 90 frames (1.5 s) of 1/60 s. For example, if the swing alone adds +0.2 to
		// vx on every frame, the alternating signs cancel it over each pair. A tilt push that
		// follows the side adds on every frame.
		for (int i = 0; i < 90; i++) {
			float side = i % 2 == 0 ? 5 : -5;
			float vx = body.getLinearVelocity().x;
			accelerate(tilt ? side : 0, 0, 9.8f);
			run(1 / 60f);
			sum += Math.signum(side) * (body.getLinearVelocity().x - vx);
		}
		return sum;
	}

	@Test
	public void tiltPushesTheSwingingCat() {
		playReady();
		tapBuildingAhead();
		run(0.3);
		float still = alternateTilt(false);
		float tilted = alternateTilt(true);
		assertTrue(game.player.isLaunched());
		// The signed sum with real tilts must beat the one without by more than 3.
		assertTrue(tilted > still + 3);
	}

	@Test
	public void distanceScoresAndTheAirshipMarker() {
		playReady();
		tapBuildingAhead();
		run(2);
		letGo();
		run(0.5);
		assertTrue(stats.getDistance() > 0);
		// With no pickups taken, the whole score is distance × total levels.
		assertEquals(stats.getDistance() * stats.getTotalLevels(), stats.getScore());
		assertEquals(Integer.toString(stats.getScore()), game.scoreText.getText().toString());
		long tiles = game.airship.getTileDistance();
		assertTrue(tiles >= 10);
		assertTrue(game.distanceText.isVisible());
		assertEquals(tiles + "m", game.distanceText.getText().toString());
		// The icon frame follows the airship's tile distance: above 30 gives 0, 15 to 30 gives 1,
		// and under 15 gives 2. For example, 20 tiles gives frame 1.
		assertEquals(tiles > 30 ? 0 : tiles >= 15 ? 1 : 2, game.playerIcon.getCurrentTileIndex());
	}
}
