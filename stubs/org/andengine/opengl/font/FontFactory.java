/* Stand-in for AndEngine GLES2 (org.andengine.opengl.font.FontFactory): makes a Font from a font file in the assets (Typeface.createFromAsset; a missing file throws). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory
{
	private static String sAssetBasePath = "";

	/** The path must be empty or end with '/'. */
	public static void setAssetBasePath(final String pAssetBasePath)
	{
		if (pAssetBasePath.length() > 0 && !pAssetBasePath.endsWith("/"))
		{
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path))
		{
			// Only checks that the file is there; the typeface is made from the asset below.
		}
		catch (final IOException e)
		{
			throw new IllegalArgumentException("Failed to load font asset: " + path, e);
		}
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, path), pSize, pAntiAlias, pColor);
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		return createFromAsset(pFontManager, pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.DEFAULT, pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		return createFromAsset(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, pTextureOptions), pAssetManager, pAssetPath, pSize, pAntiAlias, pColor);
	}
}
