/*
 * Positioning helpers over AndEngine Text that compute x from the current text width.
 */
package com.obtera.catzania.control;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A Text that places itself by its centre or its right edge. The width changes with the text, so
 * callers apply the placement again after setText.
 */
public class TextLabel extends Text {

	public TextLabel(float pX, float pY, IFont pFont, String pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is passed to Text as the longest text it will hold.
	 */
	public TextLabel(float pX, float pY, IFont pFont, String pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, pVertexBufferObjectManager);
	}

	/**
	 * Puts the horizontal centre of the text at pCenterX.
	 */
	public void setCenterX(float pCenterX) {
		// Example: width 100 with pCenterX 450 gives x 400.
		setX(pCenterX - getWidth() * 0.5f);
	}

	/**
	 * Puts the right edge of the text at pRight.
	 */
	public void alignRight(float pRight) {
		// Example: width 80 with pRight 500 gives x 420.
		setX(pRight - getWidth());
	}
}
