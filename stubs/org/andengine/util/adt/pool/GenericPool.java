/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.Collections;

/** A pool of reusable items: filled with initial items at construction, grown by growth items when empty. */
public abstract class GenericPool<T> {
	protected final ArrayList<T> mAvailableItems = new ArrayList<T>();
	private final int mGrowth;

	public GenericPool(final int pInitialSize) {
		this(pInitialSize, 1);
	}

	public GenericPool(final int pInitialSize, final int pGrowth) {
		this.mGrowth = pGrowth;
		if (pInitialSize > 0) {
			this.batchAllocatePoolItems(pInitialSize);
		}
	}

	protected abstract T onAllocatePoolItem();

	/** Called on an item as it goes back into the pool. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		if (this.mAvailableItems.isEmpty()) {
			this.batchAllocatePoolItems(this.mGrowth);
		}
		return this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem) {
		// A null item is added to the pool here, unlike AndEngine, which throws
		// IllegalArgumentException.
		this.onHandleRecycleItem(pItem);
		this.mAvailableItems.add(pItem);
	}

	public synchronized void shufflePoolItems() {
		Collections.shuffle(this.mAvailableItems);
	}
}
