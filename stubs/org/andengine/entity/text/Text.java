/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A string in a font. It holds at most its capacity (the initial length, or maxChars): a longer setText
 * throws. Its size comes from the font: the widest line by the number of lines times the line height.
 */
public class Text extends RectangularShape {
	private static final IVertexBufferObject VERTEX_BUFFER_OBJECT = new IVertexBufferObject() {
	};

	protected final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.applyText(pText);
	}

	public IFont getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.applyText(pText);
	}

	private void applyText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			// AndEngine's Text reports a text over its capacity with an OutOfCharactersException;
			// this stub throws an IllegalArgumentException instead.
			throw new IllegalArgumentException("Text '" + pText + "' is longer than the capacity " + this.mCharactersMaximum);
		}
		this.mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getTextWidth(line));
		}
		this.mWidth = width;
		this.mHeight = lines.length * this.mFont.getLineHeight();
	}

	/**
	 * This is empty here, while AndEngine's Text writes its glyph quads into its vertex buffer at
	 * this point.
	 */
	@Override
	protected void onUpdateVertices() {
	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return VERTEX_BUFFER_OBJECT;
	}
}
