/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.region.ITextureRegion): a rectangle of a texture; written from the game's callers. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion
{
	public float getWidth();

	public float getHeight();

	public void setTextureWidth(float pTextureWidth);

	public ITexture getTexture();
}
