/* Stand-in for AndEngine GLES2 (org.andengine.opengl.font.IFont): what Text needs from a font to size itself; written from the game's callers. */
package org.andengine.opengl.font;

public interface IFont
{
	public float getLineHeight();

	/** The width of the widest line of pText. */
	public float getTextWidth(CharSequence pText);

	public void prepareLetters(char... pCharacters);
}
