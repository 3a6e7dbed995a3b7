/*
 * Checks score sharing through the Facebook session and feed dialog from the game-over menu, under
 * Robolectric. Each test plays a run and ends it with gameOver. It then taps the share item, or
 * signs in beforehand, and inspects the session, the latest dialog and the score store. A test can
 * set the network down on Session to force the sign-in to fail.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the run's score from game over; and the new best score posted at game over. */
public class ShareScoreTest extends ServicesPlayer {

	@Test
	public void shareSignsInAndOpensTheFeedWithTheRunsScore() {
		toMenu();
		play();
		// With 0 metres the cat is not moved, so the run ends wherever it is.
		gameOver(0);
		int score = GameStats.getInstance().getScore();
		// The game-over menu's second item is the share action.
		tap(item(1));
		run(1);
		assertTrue(Session.getActiveSession().isOpened());
		Dialog feed = ShadowDialog.getLatestDialog();
		assertTrue(feed instanceof WebDialog);
		// The feed's name parameter holds the run's score in a fixed sentence.
		assertEquals("I just scored " + score + " in CATZANIA!", ((WebDialog) feed).getParams().getString("name"));
		// The game-over menu stays on top behind the web dialog.
		assertTrue(top() instanceof MenuScene);
	}

	@Test
	public void aFailedSignInShowsNetworkErrorAndItsCloseBringsTheMenuBack() {
		toMenu();
		play();
		gameOver(0);
		// With the network down the sign-in fails, and the failure shows a confirm dialog in place
		// of the feed.
		Session.setNetworkDown(true);
		tap(item(1));
		run(1);
		assertTrue(top() instanceof ConfirmDialog);
		assertTrue(texts(top()).contains("Network error"));
		tap(button(ResourceManager.getInstance().confirmTexture));
		run(1);
		assertTrue(top() instanceof MenuScene);
		// After the error closes, the share item is still there to try again.
		assertNotNull(item(1));
	}

	/** Signed in without the publish permission: the game-over post asks for it, then is retried and lands. */
	@Test
	public void aNewBestIsPostedAtGameOverAfterThePermissionRequest() {
		toMenu();
		open(4);
		// Signing in from menu popup 4 opens a session with no permissions, as the assert below
		// checks.
		tap(button(ResourceManager.getInstance().loginButtonRegion));
		run(1);
		back();
		run(2);
		assertTrue(Session.getActiveSession().getPermissions().isEmpty());
		play();
		// Moving past one metre guarantees a positive score and so a new best to post.
		gameOver(1);
		int score = GameStats.getInstance().getScore();
		assertTrue(score > 0);
		// The post asks for publish_actions first; after the grant the retried post marks the last
		// score as best.
		assertTrue(Session.getActiveSession().getPermissions().contains("publish_actions"));
		assertEquals(score, ScoreStore.getInstance().getBestScore());
		assertTrue("posted", ScoreStore.getInstance().isLastScoreBest());
	}
}
