/* Stand-in for the pixel-perfect collision extension's region factory, named as the game's shrunk
 * code names it (com.b.a.a.a.b.a.a.b): a(atlas, context, assetPath, x, y, alphaThreshold) places the
 * asset image in the atlas and returns a com.b.a.a.a.b.a.a.a region whose mask marks the pixels
 * with alpha above the threshold. The image is decoded with BitmapFactory from the assets; a
 * missing asset throws. */
package com.b.a.a.a.b.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class b
{
	public static a a(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pAlphaThreshold)
	{
		final IBitmapTextureAtlasSource source = BitmapTextureAtlasTextureRegionFactory.createAssetSource(pContext, pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);

		final Bitmap bitmap = source.onLoadBitmap(Bitmap.Config.ARGB_8888);
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		bitmap.recycle();

		final boolean[] mask = new boolean[width * height];
		for (int i = 0; i < pixels.length; i++)
		{
			mask[i] = (pixels[i] >>> 24) > pAlphaThreshold;
		}
		return new a(pAtlas, pX, pY, width, height, mask);
	}
}
