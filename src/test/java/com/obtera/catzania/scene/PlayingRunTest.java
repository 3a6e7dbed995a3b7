package com.obtera.catzania.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obtera.catzania.Player;
import com.obtera.catzania.R;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;

/** J6: playing a run, from the menu with the intro and the tutorial already seen. */
public class PlayingRunTest extends Player {

	/** Menu, Play, loading screen, the game scene with its get-ready overlay. */
	protected GameScene play() {
		toMenu();
		FlagStore.getInstance().setSoundEnabled(false);
		FlagStore.getInstance().setVibrationEnabled(false);
		IEntity menu = top();
		for (int i = 0; i < menu.getChildCount(); i++) {
			IEntity item = menu.getChildByIndex(i);
			if (item instanceof IMenuItem && ((IMenuItem) item).getID() == 0) {
				tap(item);
			}
		}
		for (int i = 0; i < 100 && !(scene() instanceof GameScene); i++) {
			run(0.1);
		}
		return (GameScene) scene();
	}

	@Test
	public void explore() {
		GameScene game = play();
		run(1.7);
		System.out.println("cam " + camera().getXMin() + ".." + camera().getXMax() + " y " + camera().getYMin() + ".." + camera().getYMax());
		System.out.println("cat " + game.player.getSprite(6).getX() + "," + game.player.getSprite(6).getY());
		for (com.obtera.catzania.g.buildings.BuildingColumn c : com.obtera.catzania.g.buildings.BuildingManager.getColumns()) {
			for (org.andengine.entity.sprite.Sprite s : c.getSegments()) System.out.println("seg " + s.getX() + "," + s.getY() + " " + s.getWidth() + "x" + s.getHeight());
		}
		com.b.a.a.a.a.b.a seg = com.obtera.catzania.g.buildings.BuildingManager.getColumns().get(0).getSegments().get(0);
		tap(seg);
		System.out.println("launched " + game.player.isLaunched());
		for (int i = 0; i < 20; i++) {
			run(0.2);
			System.out.println("cat " + game.player.getSprite(0).getX() + "," + game.player.getSprite(0).getY() + " v=" + game.player.getBody(0).getLinearVelocity() + " top " + top().getClass().getSimpleName());
		}
	}

	@Test
	public void getReadyThenTheRun() {
		GameScene game = play();
		System.out.println("top " + top().getClass());
		assertTrue(top() instanceof SplashScene2);
		assertEquals(View.GONE, activity.findViewById(R.id.adViewId).getVisibility());
		run(2);
		System.out.println("top " + top().getClass());
		assertFalse(game.hasChildScene());
		System.out.println("cat " + game.player.getSprite(0).getX() + "," + game.player.getSprite(0).getY());
		run(2);
		System.out.println("cat " + game.player.getSprite(0).getX() + "," + game.player.getSprite(0).getY());
	}
}
