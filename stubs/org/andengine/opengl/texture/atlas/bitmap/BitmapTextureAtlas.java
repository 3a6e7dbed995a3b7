/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): an atlas of the given size that keeps its sources and places as data; nothing is uploaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITexture
{
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final ArrayList<int[]> mPlaces = new ArrayList<int[]>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** A source that does not fit inside the atlas throws, as on a device. */
	public synchronized void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY)
	{
		if (pX < 0 || pY < 0 || pX + pSource.getTextureWidth() > this.mWidth || pY + pSource.getTextureHeight() > this.mHeight)
		{
			throw new IllegalArgumentException("Supplied source does not fit into this atlas at " + pX + "," + pY);
		}
		this.mSources.add(pSource);
		this.mPlaces.add(new int[] { pX, pY });
	}

	@Override
	public void load()
	{
		this.mTextureManager.loadTexture(this);
	}

	@Override
	public void unload()
	{
		this.mTextureManager.unloadTexture(this);
	}
}
