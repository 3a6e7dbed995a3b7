/*
 * Pairs an airship with one of its projectiles, so that the release can run later as a plain
 * Runnable once the physics step has finished.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.airship.Airship;
import com.obtera.catzania.airship.Projectile;

/**
 * Posted to the physics world from postSolve so the projectile goes back to its pool after the
 * step: Box2D must not have a body deactivated while the world is stepping.
 */
class ProjectileReleaseTask implements Runnable {

	final Airship airship;
	private final Projectile projectile;

	ProjectileReleaseTask(final Airship pAirship, final Projectile pProjectile) {
		this.airship = pAirship;
		this.projectile = pProjectile;
	}

	@Override
	public void run() {
		// Always hands the projectile back to the airship given at construction, because the
		// pairing is fixed in the final fields.
		airship.releaseProjectile(projectile);
	}

}
