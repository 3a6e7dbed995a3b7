/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Starting alpha. */
public class AlphaParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * The alpha is dropped here.
	 */
	public AlphaParticleInitializer(final float pAlpha) {
	}
}
