/*
 * Checks the leaderboard popup. It shows a login button without a session, posts an unposted best
 * score after login, ranks the rows by score, and shows an error text when requests fail. Other
 * players' scores are added with Request.putScore(). The rows are read as the list of shown texts,
 * where each name sits between its rank and its score.
 */
package com.obtera.catzania;

import static org.junit.Assert.*;

import com.facebook.Request;
import com.facebook.Session;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Facebook leaderboard, menu item 4. */
public class LeaderboardTest extends ServicesPlayer {

	private Sprite loginButton() {
		return button(ResourceManager.getInstance().loginButtonRegion);
	}

	/** A best score not yet posted is posted after login (through the publish-permission request), then the rows show. */
	@Test
	public void loginPostsTheBestScoreAndShowsTheRowsBestFirst() {
		// A returning player whose best score, 390, has not been posted yet.
		RuntimeEnvironment.getApplication().getSharedPreferences("y6rwi1bhgk", 0).edit().putInt("wry1p9jgda", 390).commit();
		restart();
		toMenu();
		// This must match the value saved above. The player's own row shows it next to "Local".
		int best = 390;
		Request.putScore("7", "Ann Smith", best + 1000);
		Request.putScore("8", "Bob Jones", 10);
		Request.putScore("9", "Cher", 900);

		open(4);
		assertNotNull("without a session, a login button", loginButton());
		tap(loginButton());
		run(2);
		assertNull(loginButton());
		assertTrue("posted", ScoreStore.getInstance().isLastScoreBest());
		List<String> t = texts(top());
		// indexOf needs exact texts, so each name must be shown as its first word only. Expected
		// order by score: 1390, 900, 390, 10.
		int ann = t.indexOf("Ann"), cher = t.indexOf("Cher"), me = t.indexOf("Local"), bob = t.indexOf("Bob");
		assertEquals("1.", t.get(ann - 1));
		assertEquals(Integer.toString(best + 1000), t.get(ann + 1));
		assertEquals("a one-word name is shown whole", "2.", t.get(cher - 1));
		assertEquals("900", t.get(cher + 1));
		assertEquals("3.", t.get(me - 1));
		assertEquals(Integer.toString(best), t.get(me + 1));
		assertEquals("4.", t.get(bob - 1));
		assertFalse(t.contains("Fetching data..."));
	}

	@Test
	public void aFailedRequestShowsNetworkError() {
		toMenu();
		open(4);
		tap(loginButton());
		run(1);
		// The network goes down only after login succeeded, so the next request fails, not the
		// login.
		Session.setNetworkDown(true);
		back();
		run(2);
		// Reopening the popup starts a new request, which now fails.
		tap(item(4));
		run(2);
		assertTrue(texts(top()).contains("Network error"));
	}
}
