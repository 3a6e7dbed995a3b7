/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.TextureManager): remembers which textures are loaded; there is no GPU. */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager
{
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public TextureManager()
	{
	}

	public synchronized boolean loadTexture(final ITexture pTexture)
	{
		if (this.mTexturesLoaded.contains(pTexture))
		{
			return false;
		}
		this.mTexturesLoaded.add(pTexture);
		return true;
	}

	public synchronized boolean unloadTexture(final ITexture pTexture)
	{
		return this.mTexturesLoaded.remove(pTexture);
	}
}
