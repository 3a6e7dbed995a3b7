/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Random starting scale. */
public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * The scale range is dropped here.
	 */
	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
	}
}
