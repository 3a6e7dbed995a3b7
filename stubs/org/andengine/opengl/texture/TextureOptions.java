/* Stand-in for AndEngine GLES2 (org.andengine.opengl.texture.TextureOptions): named filter settings, kept only as a name since nothing is drawn. */
package org.andengine.opengl.texture;

public class TextureOptions
{
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

	private final String mName;

	private TextureOptions(final String pName)
	{
		this.mName = pName;
	}

	@Override
	public String toString()
	{
		return this.mName;
	}
}
