/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Alpha over a span of particle age. */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	/**
	 * Times and alphas are dropped here.
	 */
	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
	}
}
