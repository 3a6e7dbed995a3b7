/*
 * While the player is launched, it pushes three of the player's bodies sideways around the
 * launcher tip for up to 3 seconds after the start time. The offset from the tip to body 0 gives
 * (dx, dy). The force (dy/400, -dx/400) is that offset turned a quarter turn, so it stays
 * perpendicular to the line and grows with the line's length.
 */
package com.obtera.catzania.scene;

import com.badlogic.gdx.math.Vector2;
import com.obtera.catzania.control.Vector2Pool;

import org.andengine.engine.handler.IUpdateHandler;

class LaunchForceHandler implements IUpdateHandler {

	final GameScene scene;

	LaunchForceHandler(final GameScene pScene) {
		super();
		this.scene = pScene;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		if (scene.player.isLaunched()) {

			// while the player is tied, push its parts perpendicular to the line towards the anchor
			// for up to 3 seconds after the tie time

			final float dx = scene.player.getBody(0).getPosition().x - scene.player.getLauncher().getTipBody().getPosition().x;
			final float dy = scene.player.getBody(0).getPosition().y - scene.player.getLauncher().getTipBody().getPosition().y;

			// This compares wall-clock milliseconds against getStartTime; once 3000 ms have
			// passed, no force is applied, although the player stays launched.
			if (System.currentTimeMillis() - scene.player.getStartTime() <= 3000L) {

				// For example, dx = 400 and dy = 0 give a force of (0, -1). The vector is borrowed
				// from the pool and is recycled after the three applications.
				final Vector2 force = Vector2Pool.obtain(dy / 400, -(dx / 400));

				// The same vector acts on bodies 0 to 2, each at its own centre, so they are
				// pushed together without added torque; the true flag wakes sleeping bodies.
				scene.player.getBody(0).applyForce(force, scene.player.getBody(0).getWorldCenter(), true);
				scene.player.getBody(1).applyForce(force, scene.player.getBody(1).getWorldCenter(), true);
				scene.player.getBody(2).applyForce(force, scene.player.getBody(2).getWorldCenter(), true);

				Vector2Pool.recycle(force);
			}
		}
	}

	@Override
	public void reset() {
	}
}
