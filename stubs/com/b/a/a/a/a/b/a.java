/* Stand-in for the pixel-perfect collision extension's sprite, named as the game's shrunk code names
 * it (com.b.a.a.a.a.b.a): a Sprite over a com.b.a.a.a.b.a.a.a region whose a(IShape) is a collision
 * test that counts only the region's opaque pixels. */
package com.b.a.a.a.a.b;

import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class a extends Sprite
{
	private final com.b.a.a.a.b.a.a.a mMaskRegion;

	public a(final float pX, final float pY, final com.b.a.a.a.b.a.a.a pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mMaskRegion = pTextureRegion;
	}

	/**
	 * True when the shapes' boxes overlap and some point of pOther (its area sampled about every
	 * pixel, in scene coordinates) lands on an opaque pixel of this sprite's image.
	 */
	public boolean a(final IShape pOther)
	{
		if (!this.collidesWith(pOther))
		{
			return false;
		}

		// This sprite's local -> scene map: origin o, local x axis ex, local y axis ey (per local pixel).
		final float[] o = this.copy(this.convertLocalToSceneCoordinates(0, 0));
		final float[] ex = this.copy(this.convertLocalToSceneCoordinates(1, 0));
		final float[] ey = this.copy(this.convertLocalToSceneCoordinates(0, 1));
		final float ax = ex[0] - o[0], ay = ex[1] - o[1];
		final float bx = ey[0] - o[0], by = ey[1] - o[1];
		final float det = ax * by - bx * ay;
		if (det == 0)
		{
			return false;
		}
		final float pixelsPerLocalX = this.mMaskRegion.getMaskWidth() / this.getWidth();
		final float pixelsPerLocalY = this.mMaskRegion.getMaskHeight() / this.getHeight();

		final float otherWidth = pOther.getWidth();
		final float otherHeight = pOther.getHeight();
		final int stepsX = Math.max(1, (int) Math.ceil(otherWidth));
		final int stepsY = Math.max(1, (int) Math.ceil(otherHeight));
		for (int j = 0; j <= stepsY; j++)
		{
			for (int i = 0; i <= stepsX; i++)
			{
				final float[] p = pOther.convertLocalToSceneCoordinates(otherWidth * i / stepsX, otherHeight * j / stepsY);
				final float dx = p[0] - o[0];
				final float dy = p[1] - o[1];
				final float localX = (dx * by - dy * bx) / det;
				final float localY = (ax * dy - ay * dx) / det;
				if (localX < 0 || localY < 0 || localX >= this.getWidth() || localY >= this.getHeight())
				{
					continue;
				}
				if (this.mMaskRegion.isPixelSolid((int) (localX * pixelsPerLocalX), (int) (localY * pixelsPerLocalY)))
				{
					return true;
				}
			}
		}
		return false;
	}

	private float[] copy(final float[] pPoint)
	{
		return new float[] { pPoint[0], pPoint[1] };
	}
}
