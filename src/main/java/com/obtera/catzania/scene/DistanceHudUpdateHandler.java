package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.gamestate.GameStats;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.IUpdateHandler;

class DistanceHudUpdateHandler implements IUpdateHandler {

	final GameScene scene;
	private final BoundCamera camera;

	DistanceHudUpdateHandler(final GameScene pScene, final BoundCamera pCamera) {
		super();
		scene = pScene;
		camera = pCamera;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		// handle score updates
		final GameStats gameStats = GameStats.getInstance();
		final SoundManager soundManager = SoundManager.getInstance();

		// Score grows only when the player passes the stored distance, so moving back never lowers
		// it. The gain is distance gained times total levels; e.g. 12 m with 3 levels adds 36.
		if (scene.player.getFurthestDistance() > gameStats.getDistance()) {
			// if the new distance is larger than the stored one, add score for the distance gained
			final long distDiff = scene.player.getFurthestDistance() - gameStats.getDistance();
			gameStats.setDistance((int) scene.player.getFurthestDistance());
			gameStats.addScore((int) (distDiff * gameStats.getTotalLevels()));
			scene.scoreText.setText(Integer.toString(gameStats.getScore()));
		}

		// Under 10 m both HUD elements are hidden and the sound loops are left as they are.
		if (scene.airship.getTileDistance() < 10) {
			// do not show distance to next obstacle if it is closer than 10m

			scene.distanceText.setVisible(false);
			scene.playerIcon.setVisible(false);

		} else {
			// handle proximity alerts

			// center of screen
			float y = MainActivity.screenHeight * 0.5f + scene.airship.getCenterY() - camera.getCenterY();

			// bound it to the screen if it is too high or too low
			if (y < 60) y = 60;
			// Projects the obstacle's Y from the camera centre to the screen, then clamps to
			// 60..screenHeight-40; e.g. a height of 480 gives 60..440.
			if (y > MainActivity.screenHeight - 40) y = MainActivity.screenHeight - 40;

			// set the position of the text
			scene.distanceText.setPosition(32, y + 1);
			// Shows whole metres; the fraction is truncated.
			scene.distanceText.setText((int) scene.airship.getTileDistance() + "m");
			scene.distanceText.setVisible(true);

			// The icon sits at x 8 with the text one unit lower at x 32, so both track the same y.
			scene.playerIcon.setPosition(8, y);
			scene.playerIcon.setVisible(true);

			switch (scene.airship.getRangeBand()) {
			case NEAR:
				// the next obstacle is near
				scene.playerIcon.setCurrentTileIndex(2);

				// NEAR switches to loop 3 only when loop 1 is playing and neither loop 2 nor 3 is,
				// so loop 2 is never cut off here.
				if (!soundManager.isSoundPlaying(2) && !soundManager.isSoundPlaying(3) && soundManager.isSoundPlaying(1)) {
					// switch from loop 1 to loop 3
					soundManager.pauseSound(1);
					soundManager.playLoop(3);
				}
				break;

			case NORMAL:
				// the next obstacle is at a certain distance
				scene.playerIcon.setCurrentTileIndex(1);

				// NORMAL and FAR both go back from loop 3 to loop 1 and differ only in the icon
				// tile.
				if (soundManager.isSoundPlaying(3)) {
					// switch from loop 3 back to loop 1
					soundManager.pauseSound(3);
					soundManager.playLoop(1);
				}
				break;

			case FAR:
				// the next obstacle is far
				scene.playerIcon.setCurrentTileIndex(0);
				if (soundManager.isSoundPlaying(3)) {
					// switch from loop 3 back to loop 1
					soundManager.pauseSound(3);
					soundManager.playLoop(1);
				}
				break;
			}
		}
	}

	@Override
	public void reset() {
	}
}
