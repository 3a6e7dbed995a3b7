/* Stand-in for AndEngine GLES2 (org.andengine.opengl.font.Font): a typeface at a size, measured with android.graphics.Paint; no glyph texture is drawn. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont
{
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor)
	{
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void load()
	{
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	public void unload()
	{
		this.mTexture.unload();
		this.mFontManager.unloadFont(this);
	}

	@Override
	public float getLineHeight()
	{
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	@Override
	public float getTextWidth(final CharSequence pText)
	{
		float widest = 0;
		for (final String line : pText.toString().split("\n", -1))
		{
			widest = Math.max(widest, this.mPaint.measureText(line));
		}
		return widest;
	}

	/**
	 * This is empty here; AndEngine's Font builds the glyphs for these letters into its texture.
	 */
	@Override
	public synchronized void prepareLetters(final char... pCharacters)
	{
	}
}
