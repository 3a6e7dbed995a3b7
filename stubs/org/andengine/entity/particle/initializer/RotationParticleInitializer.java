/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Random starting angle in degrees. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * The angle range is dropped here.
	 */
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
