/*
 * Feeds a bitmap built in code to an AndEngine texture atlas, reporting its size and handing a
 * copy to each load.
 */
package com.obtera.catzania.control;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Atlas source for a bitmap made in code. It keeps its own copy, so the caller may recycle the
 * bitmap it passed; each load hands out a fresh copy of that.
 */
public class BitmapTextureSource implements IBitmapTextureAtlasSource {
	private final Bitmap bitmap;

	public BitmapTextureSource(Bitmap pBitmap) {
		bitmap = pBitmap.copy(pBitmap.getConfig(), false);
	}

	@Override
	public int getTextureWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getTextureHeight() {
		return bitmap.getHeight();
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		// The copy is made in the config the atlas asks for, so the kept bitmap itself is never
		// handed out.
		return bitmap.copy(pBitmapConfig, false);
	}
}
