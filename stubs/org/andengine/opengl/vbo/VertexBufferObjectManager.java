/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.opengl.vbo;

/** Owner of the vertex buffers; a pass-through type here. */
public class VertexBufferObjectManager {
}
