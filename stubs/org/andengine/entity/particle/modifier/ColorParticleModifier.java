/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Colour over a span of particle age. */
public class ColorParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	/**
	 * All arguments are ignored here; AndEngine's modifier fades each particle's colour between
	 * these ages.
	 */
	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
	}
}
