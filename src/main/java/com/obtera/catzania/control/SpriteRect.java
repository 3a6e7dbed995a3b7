/*
 * Adds nothing to Sprite: the constructor passes every argument straight through.
 */
package com.obtera.catzania.control;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The sprite behind a scrolling panel; its content scrolls under it.
 */
public class SpriteRect extends Sprite {

	public SpriteRect(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
}
