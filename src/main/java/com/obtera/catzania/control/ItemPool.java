/*
 * Base for pools whose subclasses set up item creation after construction, so GenericPool starts
 * empty and the initial capacity argument is dropped.
 */
package com.obtera.catzania.control;

import org.andengine.util.adt.pool.GenericPool;

/**
 * Raw pool that allocates nothing while it is constructed: subclasses set what they build after
 * this constructor, so their owners batch-allocate once they are ready.
 */
@SuppressWarnings("rawtypes")
public abstract class ItemPool extends GenericPool {

	/**
	 * @param pInitialCapacity not allocated here; see the class comment.
	 */
	public ItemPool(int pInitialCapacity, int pGrowth) {
		super(0, pGrowth);
	}
}
