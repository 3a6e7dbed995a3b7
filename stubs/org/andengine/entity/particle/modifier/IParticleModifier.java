/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Changes a particle over its life; kept as data (no particles are made here). */
public interface IParticleModifier<T extends IEntity> {
}
