/*
 * Holds prebuilt BuildingColumn objects and hands them out in random order; callers give them back
 * with recyclePoolItem. The columns read the static baseY, textures and bufferManager fields in
 * BuildingManager. Those fields must therefore be set, and the textures loaded, before the batch
 * allocation runs, as BuildingManager.initialize arranges by storing them before it creates the
 * pool.
 */
package com.obtera.catzania.g.buildings;

import org.andengine.util.adt.pool.GenericPool;

public class BuildingColumnPool extends GenericPool{

	public BuildingColumnPool() {
		super(15, 15);
	}

	/**
	 * Shuffling the available list first means the column handed out has a random style and
	 * segment count, instead of following a fixed order.
	 */
	public synchronized BuildingColumn obtainColumn() {
		shufflePoolItems();

		return (BuildingColumn) this.obtainPoolItem();
	}

	@Override
	protected Object onAllocatePoolItem() {
		return this.createColumn();
	}

	protected BuildingColumn createColumn() {
		return null;
	}

	/**
	 * Each call adds the same fifteen columns, five per style. Style 0 gets 6 to 10 segments,
	 * style 1 gets 4, 4, 5, 6 and 7, and style 2 gets 6 to 10. All are built at x 0 and placed
	 * later with setX.
	 */
	@Override
	public synchronized void batchAllocatePoolItems(final int pCount) {
		this.mAvailableItems.add( new BuildingColumn(0, BuildingManager.baseY, 0, 6, BuildingManager.textures[0], BuildingManager.bufferManager ));
		this.mAvailableItems.add( new BuildingColumn(0, BuildingManager.baseY, 0, 7, BuildingManager.textures[0], BuildingManager.bufferManager ));
		this.mAvailableItems.add( new BuildingColumn(0, BuildingManager.baseY, 0, 8, BuildingManager.textures[0], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(0, BuildingManager.baseY, 0, 9, BuildingManager.textures[0], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(0, BuildingManager.baseY, 0, 10, BuildingManager.textures[0], BuildingManager.bufferManager ));
        
        this.mAvailableItems.add( new BuildingColumn(1, BuildingManager.baseY, 0, 4, BuildingManager.textures[1], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(1, BuildingManager.baseY, 0, 4, BuildingManager.textures[1], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(1, BuildingManager.baseY, 0, 5, BuildingManager.textures[1], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(1, BuildingManager.baseY, 0, 6, BuildingManager.textures[1], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(1, BuildingManager.baseY, 0, 7, BuildingManager.textures[1], BuildingManager.bufferManager ));

        this.mAvailableItems.add( new BuildingColumn(2, BuildingManager.baseY, 0, 6, BuildingManager.textures[2], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(2, BuildingManager.baseY, 0, 7, BuildingManager.textures[2], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(2, BuildingManager.baseY, 0, 8, BuildingManager.textures[2], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(2, BuildingManager.baseY, 0, 9, BuildingManager.textures[2], BuildingManager.bufferManager ));
        this.mAvailableItems.add( new BuildingColumn(2, BuildingManager.baseY, 0, 10, BuildingManager.textures[2], BuildingManager.bufferManager ));
	}
}
