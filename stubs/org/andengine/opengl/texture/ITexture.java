/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.ITexture): a texture kept as data, never sent to a GPU; written from the game's callers. */
package org.andengine.opengl.texture;

public interface ITexture
{
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();

	public boolean isLoadedToHardware();
}
