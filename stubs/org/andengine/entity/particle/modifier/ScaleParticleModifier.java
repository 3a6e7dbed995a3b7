/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Scale over a span of particle age. */
public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	/**
	 * All arguments are ignored here; AndEngine's modifier scales each particle between these
	 * ages.
	 */
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
