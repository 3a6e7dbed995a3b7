/*
 * A tiled sprite usable as a menu item, carrying the id that getID reports to the menu.
 */
package com.obtera.catzania.control;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sized tiled menu item; the caller picks the tile, the menu places it.
 */
public class TiledButtonSprite extends TiledSprite implements IMenuItem {
	private final int id;

	public TiledButtonSprite(int pID, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Starts at 0, 0; the menu sets its position.
		super(0, 0, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		id = pID;
	}

	@Override
	public int getID() {
		return id;
	}
}
