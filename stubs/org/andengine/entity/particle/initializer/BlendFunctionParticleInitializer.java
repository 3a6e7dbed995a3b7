/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/** GL blend factors. */
public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	/**
	 * Both blend factors are dropped here.
	 */
	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}
}
