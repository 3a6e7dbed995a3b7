/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.sprite.vbo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.IVertexBufferObject;

/** A sprite's vertex data; re-reading the region's texture coordinates is free here (nothing is drawn). */
public interface ISpriteVertexBufferObject extends IVertexBufferObject {
	void onUpdateTextureCoordinates(Sprite pSprite);
}
