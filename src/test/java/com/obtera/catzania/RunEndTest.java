/*
 * Drives whole runs through their endings and checks what the player sees and what gets stored.
 * runUntil steps the game in tenths of a second until a dialog appears anywhere in the scene
 * chain, which isShown walks, and then gives its box half a second to open. Each test first sets
 * the stored reincarnation count, because that decides whether a crash offers the revive panel or
 * goes straight to game over. The later asserts compare counters read before the run with the
 * stores afterwards, to prove each run is saved exactly once.
 */
package com.obtera.catzania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.achievement.Achievement;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.data.AchievementList;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.scene.GameOverScene;
import com.obtera.catzania.scene.GameScene;
import com.obtera.catzania.scene.InventoryScene;
import com.obtera.catzania.scene.MainMenuScene;
import com.obtera.catzania.scene.ObjectivesScene;
import com.obtera.catzania.scene.OptionsScene;
import com.obtera.catzania.scene.ReincarnateScene;
import com.obtera.catzania.scene.ResultsScene;
import com.obtera.catzania.scene.GetReadyScene;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.spawn.SpawnerRegistry;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;


/**
 * The end of a run: crash, reincarnation, objectives popup, game over, pause dialog
 * and the app going to the background.
 */
public class RunEndTest extends Player {

	/** Runs until the given dialog is shown (at most the given seconds), then lets its box open. */
	private void runUntil(Class<? extends Scene> dialog, double seconds) {
		// The check runs before each step, so a dialog already up costs no time; seconds = 10
		// allows at most 100 steps of 0.1 s.
		for (int i = 0; i < seconds * 10 && !isShown(dialog); i++) {
			run(0.1);
		}
		// The message names the top scene, so a failure shows what came up instead.
		assertTrue(dialog.getSimpleName() + " shown, not " + top(), isShown(dialog));
		run(0.5);
	}

	private boolean isShown(Class<? extends Scene> dialog) {
		// Dialogs sit as child scenes of the game or menu scene, so the walk starts at the root
		// and follows children until a scene has none.
		for (Scene s = scene(); s != null; s = s.hasChildScene() ? s.getChildScene() : null) {
			if (dialog.isInstance(s)) {
				return true;
			}
		}
		return false;
	}

	private GameStats stats() {
		return GameStats.getInstance();
	}

	@Test
	public void crashWithAReincarnationOffersItAndThePanelRevives() {
		// One stored reincarnation makes the first crash offer the revive panel instead of ending
		// the run.
		GameStore.getInstance().setReincarnations(1);
		toMenu();
		GameScene game = play();
		// Slow motion switched on just before the crash (the camera reaches the ground line).
		for (int i = 0; i < 50 && camera().getYMin() < -120; i++) {
			run(0.05);
		}
		// The slow-motion switch is taken as the first tiled sprite on the HUD.
		TiledSprite slowMotion = first(camera().getHUD(), TiledSprite.class);
		tap(slowMotion);
		assertTrue(stats().isSlowMotion());
		runUntil(ReincarnateScene.class, 10);
		// The panel's texts include "1", the stored count set above.
		assertTrue("the count of reincarnations", texts(top()).contains("1"));
		assertTrue("HUD hidden since the crash", !camera().getHUD().isVisible());
		tapScreen(450, MainActivity.screenHeight / 2f); // the panel, in the middle
		assertEquals(game, top());
		assertTrue("slow motion off", !stats().isSlowMotion());
		assertEquals("and its switch too", 0, slowMotion.getCurrentTileIndex());
		assertEquals("one reincarnation used", 0, stats().getReincarnations());
		// A revive sets the score to the max power, truncated to an int.
		assertEquals((int) stats().getMaxPower(), stats().getScore());
		assertTrue(camera().getHUD().isVisible());
		assertTrue(!stats().isThrown());
		// Lifted, then down again: with none left the run ends at once.
		run(1);
		assertTrue(!isShown(GameOverScene.class));
		// Up to 150 steps of 0.1 s, that is 15 s. With no reincarnation left, the panel must not
		// appear at any step of the second fall.
		for (int i = 0; i < 150 && !isShown(GameOverScene.class); i++) {
			assertTrue(!isShown(ReincarnateScene.class));
			run(0.1);
		}
		runUntil(GameOverScene.class, 1);
		// The one reincarnation was spent by the revive and stays spent in the store.
		assertEquals(0, GameStore.getInstance().getReincarnations());
		assertTrue(stats().getScore() >= stats().getMaxPower());
		assertTrue(texts(top()).contains(Integer.toString(stats().getScore())));
	}

	@Test
	public void declinedReincarnationEndsTheRun() {
		GameStore.getInstance().setReincarnations(1);
		toMenu();
		play();
		runUntil(ReincarnateScene.class, 10);
		// Waiting declines: the panel is still up 2.5 s after it opened, and game over follows
		// within about two more seconds.
		run(2);
		assertTrue(isShown(ReincarnateScene.class));
		run(1);
		runUntil(GameOverScene.class, 1);
		// A declined panel leaves the stored count untouched.
		assertEquals("kept", 1, GameStore.getInstance().getReincarnations());
		// The first game-over item plays again, which gives a second crash and a second offer.
		tap(item(0));
		runUntil(ReincarnateScene.class, 15);
		// A tap near the top-left corner, away from the panel tapped in the middle above, also
		// declines.
		tapScreen(100, 50);
		runUntil(GameOverScene.class, 1);
		assertEquals(1, GameStore.getInstance().getReincarnations());
	}

	@Test
	public void newAchievementsShowTheObjectivesPopupThenGameOver() {
		GameStore.getInstance().setReincarnations(0);
		// Raising this upgrade level to 5 makes the run's end earn the achievement read at index
		// 32, as the asserts below check.
		while (GameStore.getInstance().getUpgradeE() < 5) {
			GameStore.getInstance().incrementUpgradeE();
		}
		Achievement fullUpgradeE = AchievementList.achievements[32];
		int gems = GameStore.getInstance().getGems();
		toMenu();
		play();
		runUntil(ObjectivesScene.class, 10);
		assertTrue(texts(top()).contains(fullUpgradeE.getDescription()));
		assertTrue(!isShown(GameOverScene.class));
		assertTrue("earned", fullUpgradeE.isEarned());
		// Earning it awards exactly one gem.
		assertEquals(gems + 1, GameStore.getInstance().getGems());
		// Reading shared preferences directly proves the earned flag reached storage and was not
		// only set in memory.
		assertTrue("stored", activity.getSharedPreferences("xke9q2s93h", 0).getBoolean("ojt3cs7ky32", false));
		// The popup's first button closes it, and only then does game over show.
		tap(first(top(), ButtonSprite.class));
		runUntil(GameOverScene.class, 2);
		assertTrue(!isShown(ObjectivesScene.class));
	}

	@Test
	public void gameOverSavesTheRunOncePlayAgainRestartsAndMenuLeaves() {
		GameStore.getInstance().setReincarnations(0);
		int coins = GameStore.getInstance().getCoins();
		int games = ScoreStore.getInstance().getGamesPlayed();
		int lifetimeDistance = ScoreStore.getInstance().getTotalDistance();
		int lifetimeCoins = ScoreStore.getInstance().getTotalCoins();
		toMenu();
		GameScene game = play();
		// A coin brought into view on the way down, and tapped.
		AnimatedSprite coin = SpawnerRegistry.getAnimSpawner().getSprites().get(0);
		// Offsets from the camera's minimum corner put the coin on screen, so the tap can reach
		// it.
		coin.setPosition(camera().getXMin() + 600, camera().getYMin() + 150);
		tap(coin);
		assertTrue(stats().getCoins() > 0);
		runUntil(GameOverScene.class, 10);
		// Three more seconds pass before the stores are checked.
		run(3);
		// The run's coins are added once to the stored purse and to the lifetime total, and games
		// played grows by exactly one.
		assertEquals("banked", coins + stats().getCoins(), GameStore.getInstance().getCoins());
		assertEquals(lifetimeCoins + stats().getCoins(), ScoreStore.getInstance().getTotalCoins());
		assertEquals(games + 1, ScoreStore.getInstance().getGamesPlayed());
		assertEquals("stored", games + 1, activity.getSharedPreferences("y6rwi1bhgk", 0).getInt("mc0o8pejde", 0));
		assertEquals(lifetimeDistance + stats().getDistance(), ScoreStore.getInstance().getTotalDistance());
		assertTrue(ScoreStore.getInstance().getBestScore() >= stats().getScore());

		// Play again restarts inside the same game scene, through the get-ready scene.
		tap(item(0));
		run(1);
		assertEquals("restarted in place", game, scene());
		assertTrue(isShown(GetReadyScene.class));
		untilRunning();
		assertEquals(0, stats().getCoins());
		// The restart itself counts no game; only the restarted run's end does.
		assertEquals(games + 1, ScoreStore.getInstance().getGamesPlayed());

		runUntil(GameOverScene.class, 10);
		assertEquals(games + 2, ScoreStore.getInstance().getGamesPlayed());
		// Leaving from game over by the third item saves nothing more.
		tap(item(2));
		run(5);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(games + 2, ScoreStore.getInstance().getGamesPlayed());
	}

	@Test
	public void backPausesTheRunWithResumeObjectivesOptionsAndQuit() {
		GameStore.getInstance().setReincarnations(0);
		int games = ScoreStore.getInstance().getGamesPlayed();
		toMenu();
		GameScene game = play();
		// Back during play opens the results scene as a pause dialog.
		back();
		runUntil(ResultsScene.class, 1);
		assertTrue(stats().isPaused());
		assertTrue(!camera().getHUD().isVisible());
		// Both looping sounds are off while paused; resuming turns at least one back on.
		assertTrue("loops paused", !SoundManager.getInstance().isSoundPlaying(1) && !SoundManager.getInstance().isSoundPlaying(3));
		tap(item(0));
		runUntil(GetReadyScene.class, 1);
		assertTrue(!stats().isPaused());
		assertTrue(camera().getHUD().isVisible());
		assertTrue(SoundManager.getInstance().isSoundPlaying(1) || SoundManager.getInstance().isSoundPlaying(3));
		untilRunning();

		back();
		runUntil(ResultsScene.class, 1);
		// The second item opens the objectives list and the third opens the options. Closing
		// either returns to the pause dialog.
		tap(item(1));
		runUntil(InventoryScene.class, 1);
		back();
		// Closing the list (or the options) goes back to the pause dialog; the run goes on.
		runUntil(ResultsScene.class, 2);
		assertTrue(!isShown(InventoryScene.class) && !isShown(GameOverScene.class));
		tap(item(2));
		runUntil(OptionsScene.class, 1);
		back();
		runUntil(ResultsScene.class, 2);
		assertTrue(!isShown(OptionsScene.class) && !isShown(GameOverScene.class));
		// No game is counted while paused.
		assertEquals(games, ScoreStore.getInstance().getGamesPlayed());
		tap(item(0));
		untilRunning();

		back();
		runUntil(ResultsScene.class, 1);
		// Quitting from the pause dialog saves the run once and returns to the menu.
		tap(item(3));
		run(5);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals("saved", games + 1, ScoreStore.getInstance().getGamesPlayed());
	}

	@Test
	public void goingToTheBackgroundDuringARunShowsGameOver() {
		// A reincarnation is stored, yet backgrounding mid-run still leads to game over within a
		// second.
		GameStore.getInstance().setReincarnations(1);
		int games = ScoreStore.getInstance().getGamesPlayed();
		toMenu();
		play();
		// With a dialog open it stays as it is.
		back();
		runUntil(ResultsScene.class, 1);
		// Pausing and resuming the controller with the pause dialog open leaves that dialog in
		// place.
		controller.pause();
		controller.resume();
		run(1);
		assertTrue(isShown(ResultsScene.class) && !isShown(GameOverScene.class));
		tap(item(0));
		untilRunning();

		controller.pause();
		controller.resume();
		runUntil(GameOverScene.class, 1);
		assertEquals(games + 1, ScoreStore.getInstance().getGamesPlayed());
	}
}
