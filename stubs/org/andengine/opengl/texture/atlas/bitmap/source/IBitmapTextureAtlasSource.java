/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource): something that gives a bitmap to place in an atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource
{
	public int getTextureWidth();

	public int getTextureHeight();

	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
