/*
 * Opens the credits popup and checks that its texts hold every role from Credits.roles, each name
 * in the matching row of Credits.creditNames, and the footer as the last text. It then checks that
 * the list moves up by itself within one second.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertTrue;

import com.obtera.catzania.data.Credits;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;

import java.util.List;

/** The credits popup lists every role with its names and the footer, rolling up by itself. */
public class CreditsTest extends MenuPlayer {

	@Test
	public void creditsListRolesNamesAndFooterAndRoll() {
		toMenu();
		Scene credits = open(5);
		List<String> shown = texts(credits);
		for (int i = 0; i < Credits.roles.length; i++) {
			assertTrue(Credits.roles[i], shown.contains(Credits.roles[i]));
			for (String name : Credits.creditNames[i]) {
				assertTrue(name, shown.contains(name));
			}
		}
		assertTrue(shown.get(shown.size() - 1).contains("PIXELMOOR STUDIO"));
		// The parent of the first text is the container that moves, so its y shows the scroll.
		IEntity list = first(credits, Text.class).getParent();
		float y = list.getY();
		run(1);
		// It must move more than 20 units up within one second of play.
		assertTrue("rolls up", list.getY() < y - 20);
	}
}
