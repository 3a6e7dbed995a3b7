/*
 * A GenericPool subclass that creates a new zero Vector2 whenever Vector2Pool needs another item.
 */
package com.obtera.catzania.control;

import com.badlogic.gdx.math.Vector2;

import org.andengine.util.adt.pool.GenericPool;

class Vector2PoolAllocator extends GenericPool<Vector2> {

    Vector2PoolAllocator(int pInitialSize, int pGrowth) {
		super(pInitialSize, pGrowth);
	}

	protected Vector2 allocate() {
		return new Vector2();
	}

	@Override
	protected Vector2 onAllocatePoolItem() {
		return allocate();
	}

}
