/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A plain coloured rectangle. */
public class Rectangle extends RectangularShape {
	private static final IVertexBufferObject VERTEX_BUFFER_OBJECT = new IVertexBufferObject() {
	};

	/**
	 * The manager is ignored and all rectangles share one empty buffer, while AndEngine's
	 * Rectangle makes its own.
	 */
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, PositionColorTextureCoordinatesShaderProgram.getInstance());
	}

	@Override
	protected void onUpdateVertices() {
	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return VERTEX_BUFFER_OBJECT;
	}
}
