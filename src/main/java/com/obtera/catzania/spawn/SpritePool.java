/*
 * Supplies animated sprites for the spawners through ItemPool, each created at the origin at its
 * region's own size from the region and buffer manager given to the constructor; spawners then
 * position and size them.
 */
package com.obtera.catzania.spawn;

import com.obtera.catzania.control.ItemPool;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpritePool extends ItemPool
{
	// Configuration.
	protected ITiledTextureRegion region;
	protected VertexBufferObjectManager bufferManager;

	public SpritePool(int initialCapacity, int growth, ITiledTextureRegion region, VertexBufferObjectManager bufferManager)
	{
		super(initialCapacity, growth);

		this.region = region;
		this.bufferManager = bufferManager;
	}
	
	protected AnimatedSprite createSprite()
	{
		return new AnimatedSprite(0, 0, region, bufferManager);
	}

	@Override
	protected Object onAllocatePoolItem()
	{
		return createSprite();
	}
}
