/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine.camera;

/** A Camera whose visible rectangle stays inside its bounds (active from construction). */
public class BoundCamera extends Camera {
	protected float mBoundsXMin;
	protected float mBoundsXMax;
	protected float mBoundsYMin;
	protected float mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		this.setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
		this.ensureInBounds();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.ensureInBounds();
	}

	/** Shifts the view inside the bounds; a view larger than the bounds is centred on them. */
	protected void ensureInBounds() {
		final float dX = clampShift(this.mXMin, this.mXMax, this.mBoundsXMin, this.mBoundsXMax);
		final float dY = clampShift(this.mYMin, this.mYMax, this.mBoundsYMin, this.mBoundsYMax);
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	private static float clampShift(final float pMin, final float pMax, final float pBoundMin, final float pBoundMax) {
		if (pMax - pMin > pBoundMax - pBoundMin) {
			return (pBoundMin + pBoundMax - pMin - pMax) * 0.5f;
		} else if (pMin < pBoundMin) {
			return pBoundMin - pMin;
		} else if (pMax > pBoundMax) {
			return pBoundMax - pMax;
		}
		return 0;
	}
}
