/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.TiledTextureRegion): a region of columns x rows equal tiles, kept as numbers. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Treats all tiles as equal with no current tile, so setTextureWidth resizes every tile, unlike
 * AndEngine, which changes only the current tile.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion
{
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight, final int pTileColumns, final int pTileRows)
	{
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public float getWidth()
	{
		return this.mTextureWidth / this.mTileColumns;
	}

	@Override
	public float getHeight()
	{
		return this.mTextureHeight / this.mTileRows;
	}

	/** Sets one tile's width. */
	@Override
	public void setTextureWidth(final float pTextureWidth)
	{
		this.mTextureWidth = pTextureWidth * this.mTileColumns;
	}

	@Override
	public int getTileCount()
	{
		return this.mTileColumns * this.mTileRows;
	}
}
