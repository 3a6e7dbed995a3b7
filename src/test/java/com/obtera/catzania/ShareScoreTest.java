package com.obtera.catzania;

import static org.junit.Assert.*;

import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.storage.ScoreStore;

import org.junit.Test;

public class ShareScoreTest extends ServicesPlayer {

	@Test
	public void explore() {
		toMenu();
		startRun();
		System.out.println("scene " + scene() + " top " + top() + " score " + GameStats.getInstance().getScore() + " dist " + GameStats.getInstance().getDistance());
		for (int i = 0; i < 10; i++) {
			tapScreen(700, 100);
			run(1);
			System.out.println("score " + GameStats.getInstance().getScore() + " dist " + GameStats.getInstance().getDistance() + " top " + top());
		}
		controller.pause();
		run(2);
		System.out.println("after pause top " + top() + " texts " + texts() + " best " + ScoreStore.getInstance().getBestScore());
		controller.resume();
		run(2);
		System.out.println("after resume top " + top() + " texts " + texts());
	}
}
