/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.emitter;

/** Where particles start: a circle in scene coordinates. */
public class CircleParticleEmitter {
	/**
	 * Centre, radius and setCenter are ignored here.
	 */
	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
	}
}
