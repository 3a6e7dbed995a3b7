/* Stand-in for the pixel-perfect collision extension's texture region, named as the game's shrunk
 * code names it (com.b.a.a.a.b.a.a.a): a TextureRegion that also keeps which of its pixels are
 * opaque (alpha above the threshold it was made with). */
package com.b.a.a.a.b.a.a;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class a extends TextureRegion
{
	private final int mMaskWidth;
	private final int mMaskHeight;
	private final boolean[] mMask;

	/** pMask holds pMaskWidth * pMaskHeight entries, row by row from the top-left pixel. */
	public a(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pMaskWidth, final int pMaskHeight, final boolean[] pMask)
	{
		super(pTexture, pTextureX, pTextureY, pMaskWidth, pMaskHeight);
		this.mMaskWidth = pMaskWidth;
		this.mMaskHeight = pMaskHeight;
		this.mMask = pMask;
	}

	/** Whether the pixel at (pPixelX, pPixelY) of the image is opaque; false outside the image. */
	public boolean isPixelSolid(final int pPixelX, final int pPixelY)
	{
		if (pPixelX < 0 || pPixelY < 0 || pPixelX >= this.mMaskWidth || pPixelY >= this.mMaskHeight)
		{
			return false;
		}
		return this.mMask[pPixelY * this.mMaskWidth + pPixelX];
	}

	public int getMaskWidth()
	{
		return this.mMaskWidth;
	}

	public int getMaskHeight()
	{
		return this.mMaskHeight;
	}
}
