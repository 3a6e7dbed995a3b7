/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.opengl.vbo;

/** The vertex data of a shape; nothing is drawn here, so it holds nothing. */
public interface IVertexBufferObject {
}
