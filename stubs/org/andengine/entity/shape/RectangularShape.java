/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;

/**
 * A width x height rectangle whose top-left corner is at (x, y); it scales and by default rotates around its
 * centre.
 */
public abstract class RectangularShape extends Entity implements IShape {
	protected float mWidth;
	protected float mHeight;

	/**
	 * The shader program is ignored here; AndEngine's shape keeps it for drawing.
	 */
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final PositionColorTextureCoordinatesShaderProgram pShaderProgram) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	protected abstract void onUpdateVertices();

	public abstract IVertexBufferObject getVertexBufferObject();

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.getWidth() * this.mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return this.getHeight() * this.mScaleY;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.onUpdateVertices();
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.onUpdateVertices();
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.onUpdateVertices();
	}

	@Override
	protected float getLocalCenterX() {
		return this.getWidth() * 0.5f;
	}

	@Override
	protected float getLocalCenterY() {
		return this.getHeight() * 0.5f;
	}

	/** Whether the scene point lies on this (possibly rotated, scaled, nested) rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Overlap of the two rectangles in scene coordinates (separating-axis test); works for unattached shapes too. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		// Any IShape is taken as a width x height rectangle here; AndEngine's RectangularShape
		// only tests against rectangular shapes and lines, returning false for other shapes.
		final float[] mine = RectangularShape.corners(this);
		final float[] other = RectangularShape.corners(pOtherShape);
		return !RectangularShape.separated(mine, other) && !RectangularShape.separated(other, mine);
	}

	private static float[] corners(final IShape pShape) {
		final float w = pShape.getWidth();
		final float h = pShape.getHeight();
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { w, 0 }, { w, h }, { 0, h } };
		for (int i = 0; i < 4; i++) {
			final float[] point = pShape.convertLocalToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = point[0];
			corners[2 * i + 1] = point[1];
		}
		return corners;
	}

	/** Whether an edge normal of quad p separates the two quads. */
	private static boolean separated(final float[] p, final float[] q) {
		for (int i = 0; i < 4; i++) {
			final int j = (i + 1) % 4;
			final float nx = p[2 * j + 1] - p[2 * i + 1];
			final float ny = p[2 * i] - p[2 * j];
			float pMin = Float.POSITIVE_INFINITY, pMax = Float.NEGATIVE_INFINITY;
			float qMin = Float.POSITIVE_INFINITY, qMax = Float.NEGATIVE_INFINITY;
			for (int k = 0; k < 4; k++) {
				final float pd = p[2 * k] * nx + p[2 * k + 1] * ny;
				final float qd = q[2 * k] * nx + q[2 * k + 1] * ny;
				pMin = Math.min(pMin, pd);
				pMax = Math.max(pMax, pd);
				qMin = Math.min(qMin, qd);
				qMax = Math.max(qMax, qd);
			}
			if (pMax < qMin || qMax < pMin) {
				return true;
			}
		}
		return false;
	}
}
