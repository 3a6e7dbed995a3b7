/*
 * Gives the tests of outside-service jobs a way to reach the game-over menu quickly and to find
 * buttons by texture. gameOver reads the cat's ragdoll from the game scene by reflection and
 * shifts every body forward. It then ends the run by pausing and resuming the controller, and
 * dismisses completed-objective popups with back until the menu's second item exists. button
 * matches ButtonSprites on the top scene by texture region.
 */
package com.obtera.catzania;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.g.rope.CatRagdoll;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

import java.lang.reflect.Field;

/** Base of the tests of the jobs that talk to outside services. */
public abstract class ServicesPlayer extends Player {

	/**
	 * In a run: moves the cat (every body of its ragdoll, 50 px a metre) past the given metres (0: not at all)
	 * and lets a few frames run; then the app's going to the background ends the run and, past the completed
	 * objectives, the game-over box with its menu shows.
	 */
	protected void gameOver(int metres) {
		CatRagdoll cat;
		try {
			// The private player field of the game scene is read by reflection, so a rename of
			// that field fails here as an AssertionError.
			Field player = GameScene.class.getDeclaredField("player");
			player.setAccessible(true);
			cat = (CatRagdoll) player.get(scene());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// The shift is the missing distance in pixels divided by 50. For example, with metres = 10
		// and the first sprite at x = 205: (255 + 500 − 205) / 50 = 11 m. A cat already past the
		// target gets 0.
		float dx = metres == 0 ? 0 : Math.max(0, 255 + 50 * metres - cat.getSprite(0).getX()) / 50;
		// All 14 bodies move by the same amount so the ragdoll keeps its shape.
		for (int i = 0; i < 14; i++) {
			Body body = cat.getBody(i);
			body.setTransform(body.getPosition().x + dx, body.getPosition().y, body.getAngle());
		}
		run(0.1);
		controller.pause().resume();
		run(2);
		// Up to five backs, 2 s apart. The loop stops once the game-over menu's item 1 exists.
		for (int i = 0; i < 5 && item(1) == null; i++) {
			back(); // closes the completed objectives
			run(2);
		}
		assertTrue(GameStats.getInstance().getDistance() >= metres);
	}

	protected Sprite button(ITextureRegion region) {
		// Regions are compared by identity, so a different region object with the same image will
		// not match.
		for (ButtonSprite b : all(top(), ButtonSprite.class)) if (b.getTextureRegion() == region) return b;
		return null;
	}
}
