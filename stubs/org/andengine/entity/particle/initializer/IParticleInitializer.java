/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** Sets a new particle up; kept as data (no particles are made here). */
public interface IParticleInitializer<T extends IEntity> {
}
