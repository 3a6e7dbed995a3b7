/*
 * A static pool of Vector2 objects: callers obtain one already set to given components or copied
 * from another vector, and return it with recycle.
 */
package com.obtera.catzania.control;

import com.badlogic.gdx.math.Vector2;

import org.andengine.util.adt.pool.GenericPool;

public class Vector2Pool {
	private static final int INITIAL_POOL_SIZE = 50;
	private static final int GROWTH_SIZE = 30;
	/**
	 * Starts with 50 vectors and grows by 30 when it runs empty.
	 */
	static private final GenericPool<Vector2> pool = new Vector2PoolAllocator(INITIAL_POOL_SIZE, GROWTH_SIZE);

	public static Vector2 obtain(float pX, float pY) {
	    return pool.obtainPoolItem().set(pX, pY);
	}
	
	public static Vector2 obtainCopy(Vector2 pV) {
	    return pool.obtainPoolItem().set(pV);
	}

	public static void recycle(Vector2 pV) {
		pool.recyclePoolItem(pV);
	}
}
