/* Stand-in for AndEngine GLES2 (org.andengine.opengl.font.FontManager): remembers which fonts are loaded. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager
{
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public FontManager()
	{
	}

	public synchronized void loadFont(final Font pFont)
	{
		if (!this.mFontsLoaded.contains(pFont))
		{
			this.mFontsLoaded.add(pFont);
		}
	}

	public synchronized void unloadFont(final Font pFont)
	{
		this.mFontsLoaded.remove(pFont);
	}
}
