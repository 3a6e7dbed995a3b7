/*
 * Taps menu items 7 and 8 in turn and reads each started activity from Robolectric's shadow. Each
 * must be a VIEW intent whose URI host is the Facebook or Twitter site.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** The Facebook and Twitter items open their pages in a browser. */
public class SocialLinksTest extends MenuPlayer {

	@Test
	public void facebookAndTwitterItemsStartAViewIntent() {
		toMenu();
		tap(item(7));
		// getNextStartedActivity removes the intent it returns, so reading it once after each tap
		// pairs each intent with its own item.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("www.facebook.com", intent.getData().getHost());
		tap(item(8));
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("www.twitter.com", intent.getData().getHost());
	}
}
