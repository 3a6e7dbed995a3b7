/*
 * Checks the rate prompt the menu shows once enough games are stored. menuAfterGames adds games,
 * saves, opens the menu, and returns the latest alert dialog. When no prompt appears it returns
 * the earlier one, so assertSame against an old prompt means none was shown. answer clicks a
 * button, runs the main looper, and checks that the dialog closed. The stored keys are then read
 * back through saved().
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** After ten games with the rate prompt on the menu asks for a rating; each answer is saved. */
public class RatePromptTest extends MenuPlayer {

	@Test
	public void rateNoThanksAndLaterAreEachSaved() {
		AlertDialog prompt = menuAfterGames(10);
		answer(prompt, AlertDialog.BUTTON_NEUTRAL);
		// Later records the games count at that moment, 10, so the prompt waits for ten more.
		assertEquals("Later counts from now", 10, saved().getInt("33xopert88", 0));
		assertTrue(saved().getBoolean("e9k7csl82j", true));
		assertNull(shadowOf(activity).getNextStartedActivity());

		restart();
		// Nine more games, 19 in all, is only 9 since Later, so no new dialog appears.
		assertSame("not before ten more games", prompt, menuAfterGames(9));
		restart();
		// One more makes 20, ten since Later, and the prompt returns.
		prompt = menuAfterGames(1);
		answer(prompt, AlertDialog.BUTTON_POSITIVE);
		// Rate opens the store page with ACTION_VIEW.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.obtera.catzania", store.getDataString());
		assertFalse("Rate turns the prompt off", saved().getBoolean("e9k7csl82j", true));

		GameStore.getInstance().setRatePromptEnabled(true);
		GameStore.getInstance().save();
		restart();
		// With the prompt re-enabled, 20 games and the Later mark at 10 already meet the
		// threshold, so no games need to be added.
		prompt = menuAfterGames(0);
		answer(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertFalse("No thanks turns the prompt off", saved().getBoolean("e9k7csl82j", true));
		assertNull(shadowOf(activity).getNextStartedActivity());
		restart();
		// After No thanks, no prompt appears even though the threshold is met.
		assertSame("never again", prompt, menuAfterGames(0));
	}

	@Test
	public void rateWithoutAStoreAppSaysSoAndStillTurnsHintsOff() {
		// With activity checking on, Robolectric fails a start whose intent no activity resolves,
		// which sends the code down its failure path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		answer(menuAfterGames(10), AlertDialog.BUTTON_POSITIVE);
		// The failure shows a toast, and the flag is still turned off afterwards.
		assertEquals("Play Store can't be found", ShadowToast.getTextOfLatestToast());
		assertFalse(saved().getBoolean("e9k7csl82j", true));
	}

	/** Adds games played, starts to the menu and returns the latest alert dialog shown. */
	private AlertDialog menuAfterGames(int games) {
		for (int i = 0; i < games; i++) ScoreStore.getInstance().incrementGamesPlayed();
		ScoreStore.getInstance().save();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		toMenu();
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		// Identity comparison tells a newly shown prompt from the one already recorded.
		if (latest != before) {
			assertTrue(latest.isShowing());
			assertEquals("Rate Catzania", shadowOf(latest).getTitle().toString());
		}
		return latest;
	}

	private void answer(AlertDialog prompt, int button) {
		assertNotSame(null, prompt);
		prompt.getButton(button).performClick();
		// Idling the main looper runs the work the click posts before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
	}

	private SharedPreferences saved() {
		return activity.getSharedPreferences("emwp77cxou", Context.MODE_PRIVATE);
	}
}
