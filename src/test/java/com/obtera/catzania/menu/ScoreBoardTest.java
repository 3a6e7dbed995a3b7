/*
 * Stores known best and lifetime values through ScoreStore, as a run's end would. It then opens
 * the score board and checks the exact text list of each tab: five labels followed by their five
 * values in the same order. Tapping a tab switches the texts in the same scene and sets that tab's
 * tile to 1.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;

import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The score board shows the stored best values on one tab and the lifetime values on the other. */
public class ScoreBoardTest extends MenuPlayer {

	@Test
	public void bothTabsShowTheStoredValues() {
		// Stored as a run's end stores them (GameStats.save).
		ScoreStore s = ScoreStore.getInstance();
		s.updateBestScore(1234);
		s.updateBestDistance(567);
		s.updateBestCoins(89);
		s.updateBestKills(12);
		s.updateBestHits(3);
		// Seven games, so the lifetime tab's first value is 7.
		for (int i = 0; i < 7; i++) s.incrementGamesPlayed();
		s.addTotalDistance(4321);
		s.addTotalCoins(765);
		s.addTotalKills(43);
		s.addTotalHits(21);
		s.save();
		toMenu();
		Scene board = open(2);
		// The exact list fixes both the order and the count of texts; any extra text fails.
		assertEquals(Arrays.asList("> HIGHEST SCORE <", "> LONGEST DISTANCE <", "> MOST COINS COLLECTED <", "> MOST RATS KILLED <",
				"> MOST HIT BY ROBODOG <", "1234", "567", "89", "12", "3"), texts(board));
		List<TiledSprite> tabs = all(board, TiledSprite.class);
		tap(tabs.get(1));
		assertEquals(Arrays.asList("> TOTAL GAMES PLAYED <", "> TOTAL DISTANCE <", "> TOTAL COINS COLLECTED <", "> TOTAL RATS KILLED <",
				"> TOTAL HIT BY ROBODOG <", "7", "4321", "765", "43", "21"), texts(board));
		// The tapped tab shows tile 1, its selected look.
		assertEquals(1, tabs.get(1).getCurrentTileIndex());
		tap(tabs.get(0));
		// Index 5 is the first value, the best score.
		assertEquals("1234", texts(board).get(5));
		assertEquals(1, tabs.get(0).getCurrentTileIndex());
	}
}
