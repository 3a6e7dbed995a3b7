/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.TextureRegion): a rectangle of a texture kept as numbers; setTextureWidth changes the width it reports, as the engine's crop does. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion
{
	protected final ITexture mTexture;
	protected final float mTextureX;
	protected final float mTextureY;
	protected float mTextureWidth;
	protected float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight)
	{
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override
	public float getWidth()
	{
		return this.mTextureWidth;
	}

	@Override
	public float getHeight()
	{
		return this.mTextureHeight;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth)
	{
		this.mTextureWidth = pTextureWidth;
	}

	@Override
	public ITexture getTexture()
	{
		return this.mTexture;
	}
}
