/* Stand-in for AndEngine GLES2 (org.andengine.opengl.font.FontFactory): makes a Font from a font file in the assets (Typeface.createFromAsset; a missing file throws). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Makes a Font on a new DEFAULT atlas from pAssetPath exactly as given, unlike AndEngine, which
 * first prefixes the factory's asset base path.
 */
public class FontFactory
{
	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		try
		{
			pAssetManager.open(pAssetPath).close();
		}
		catch (final IOException e)
		{
			throw new IllegalArgumentException("Failed to load font asset: " + pAssetPath, e);
		}
		final ITexture texture = new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight, TextureOptions.DEFAULT);
		return new Font(pFontManager, texture, Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColor);
	}
}
