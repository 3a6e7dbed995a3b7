/*
 * Base for the spawners: start stores the scene and texture, builds a pool preloaded with 30
 * sprites, empties the list and calls the subclass's spawn, which places a batch after the last
 * listed sprite. removeSprite takes a sprite out of the scene and the list and hands it back to
 * the pool.
 */
package com.obtera.catzania.spawn;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SpriteSpawner
{
	protected Scene scene;
	protected ITiledTextureRegion texture;
	protected VertexBufferObjectManager bufferManager;
	protected SpritePool pool;
	protected ArrayList<AnimatedSprite> sprites = new ArrayList<AnimatedSprite>(10);
	
	// Configure and launch random spawns.
	public void start(Scene scene, ITiledTextureRegion texture, VertexBufferObjectManager bufferManager)
	{
		this.scene = scene;
		this.texture = texture;
		this.bufferManager = bufferManager;
		
		pool = new SpritePool(30, 1, this.texture, this.bufferManager);
		pool.batchAllocatePoolItems(30);
		
		sprites.clear();
		
		spawn();
	}

	// To be implemented by sub-classes.
	public abstract void spawn();

	public void removeSprite(AnimatedSprite sprite)
	{
		// Before start there is no scene or pool, so the call does nothing.
		if (scene != null)
		{
			scene.detachChild(sprite);
			sprites.remove(sprite);
			pool.recyclePoolItem(sprite);
		}
	}

	public ArrayList<AnimatedSprite> getSprites()
	{
		return sprites;
	}
	
	// Last spawned sprite, or null when none.
	public AnimatedSprite getLastSprite()
	{
		return sprites.isEmpty() ? null : sprites.get(sprites.size()-1);
	}
}
