/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory): makes regions from asset images; the size comes from the image file, and a missing or unreadable asset throws. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory
{
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY)
	{
		// The path is used as given. AndEngine's factory puts the base path set with
		// setAssetBasePath in front of it, and this stub has no such setting.
		final IBitmapTextureAtlasSource source = createAssetSource(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, source.getTextureWidth(), source.getTextureHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows)
	{
		final IBitmapTextureAtlasSource source = createAssetSource(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, source.getTextureWidth(), source.getTextureHeight(), pTileColumns, pTileRows);
	}

	/** Reads only the image bounds now; the pixels are decoded when a caller asks for the bitmap. */
	public static IBitmapTextureAtlasSource createAssetSource(final Context pContext, final String pFullAssetPath)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decodeAsset(pContext, pFullAssetPath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			throw new IllegalArgumentException("Asset is not an image: " + pFullAssetPath);
		}
		final int width = options.outWidth;
		final int height = options.outHeight;
		return new IBitmapTextureAtlasSource()
		{
			@Override
			public int getTextureWidth()
			{
				return width;
			}

			@Override
			public int getTextureHeight()
			{
				return height;
			}

			@Override
			public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig)
			{
				final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
				decodeOptions.inPreferredConfig = pBitmapConfig;
				return decodeAsset(pContext, pFullAssetPath, decodeOptions);
			}
		};
	}

	private static Bitmap decodeAsset(final Context pContext, final String pFullAssetPath, final BitmapFactory.Options pOptions)
	{
		try (InputStream in = pContext.getAssets().open(pFullAssetPath))
		{
			return BitmapFactory.decodeStream(in, null, pOptions);
		}
		catch (final IOException e)
		{
			throw new IllegalArgumentException("Failed to load asset: " + pFullAssetPath, e);
		}
	}
}
