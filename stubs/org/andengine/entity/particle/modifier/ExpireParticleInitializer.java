/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Particle lifetime in seconds. */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * The lifetime is ignored here; AndEngine's initializer makes each particle expire after it.
	 */
	public ExpireParticleInitializer(final float pLifeTime) {
	}
}
