/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.shape.IShape;

/** A background colour plus layers in screen space, each shifted by its factor times the parallax value. */
public class ParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		this.mParallaxEntities.add(pParallaxEntity);
		pParallaxEntity.onParallaxValueChanged(this.mParallaxValue);
	}

	public void setParallaxValue(final float pParallaxValue) {
		this.mParallaxValue = pParallaxValue;
		for (final ParallaxEntity parallaxEntity : this.mParallaxEntities) {
			parallaxEntity.onParallaxValueChanged(pParallaxValue);
		}
	}

	/** One layer: a shape repeated across the view, shifted by factor x parallax value. */
	public static class ParallaxEntity {
		protected final float mParallaxFactor;
		protected final IShape mShape;

		public ParallaxEntity(final float pParallaxFactor, final IShape pShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mShape = pShape;
		}

		/** Puts the shape where its first copy starts: factor x value, wrapped into (-width, 0]. */
		protected void onParallaxValueChanged(final float pParallaxValue) {
			final float width = this.mShape.getWidthScaled();
			if (width <= 0) {
				return;
			}
			float offset = (this.mParallaxFactor * pParallaxValue) % width;
			if (offset > 0) {
				offset -= width;
			}
			// The offset is written into the shape's own x, replacing any x it had; AndEngine
			// leaves the shape's position alone and applies the offset only while drawing the
			// copies.
			this.mShape.setX(offset);
		}
	}
}
