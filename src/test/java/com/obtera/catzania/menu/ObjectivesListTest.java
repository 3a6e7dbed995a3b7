/*
 * Marks two achievements as earned and saved, opens the objectives list, and checks that there is
 * one row per achievement with ticks only on those two and each row's description. It then drags
 * the list to show that it scrolls and that its scroll stops at both ends.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.achievement.AchievementRow;
import com.obtera.catzania.data.AchievementList;
import com.obtera.catzania.storage.AchievementManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

import java.util.List;

/** The objectives list (InventoryScene) has one row per achievement, the earned ones ticked, and it scrolls. */
public class ObjectivesListTest extends MenuPlayer {

	@Test
	public void oneRowPerAchievementEarnedOnesTickedAndItScrolls() {
		AchievementManager.getInstance().getAchievements()[0].setEarned(true);
		AchievementManager.getInstance().getAchievements()[4].setEarned(true);
		// The save comes before toMenu, so the list is built from stored values.
		AchievementManager.getInstance().save();
		toMenu();
		Scene list = open(1);
		List<AchievementRow> rows = all(list, AchievementRow.class);
		assertEquals(AchievementList.achievementCount, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			// A tick is the only child of the row's first child, so the count is 1 for earned rows
			// and 0 otherwise.
			assertEquals("tick on row " + i, i == 0 || i == 4 ? 1 : 0, rows.get(i).getChildByIndex(0).getChildCount());
			assertTrue(texts(rows.get(i)).contains(AchievementManager.getInstance().getAchievements()[i].getDescription()));
		}
		IEntity items = rows.get(0).getParent();
		float top = items.getY();
		float[] c = items.getParent().getSceneCenterCoordinates();
		// A 150-unit drag must move the items more than 100 units up.
		drag(c[0], c[1], c[1] - 150);
		assertTrue("scrolled up: " + items.getY(), items.getY() < top - 100);
		// Dragging 3000 units overshoots on purpose to reach the clamp.
		drag(c[0], c[1], c[1] - 3000);
		IEntity last = rows.get(rows.size() - 1);
		// At the bottom stop the last row's lower edge, its y plus 45, sits at 285 − top in the
		// items' parent. With top = 0 it sits at 285.
		assertEquals("held with the last row inside", 285 - top, items.getY() + last.getY() + 45, 0.01);
		drag(c[0], c[1], c[1] + 3000);
		// Dragging far down returns the list exactly to its start.
		assertEquals("held at the top", top, items.getY(), 0.01);
	}
}
