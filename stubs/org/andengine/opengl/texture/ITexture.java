/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.ITexture): a texture kept as data, never sent to a GPU; written from the game's callers. */
package org.andengine.opengl.texture;

public interface ITexture
{
	public void load();

	public void unload();
}
