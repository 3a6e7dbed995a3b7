/*
 * Holds one shared instance of each spawner type, created when the class loads, so every caller
 * gets the same spawner and its sprite list; calling start on one re-configures it for all of
 * them.
 */
package com.obtera.catzania.spawn;

public class SpawnerRegistry
{
	private static final AnimSpawner animSpawner = new AnimSpawner();
	private static final RangeAnimSpawner rangeAnimSpawner = new RangeAnimSpawner();
	private static final PulsingAnimSpawner pulsingAnimSpawner = new PulsingAnimSpawner();
	private static final PulsingSpawner pulsingSpawner = new PulsingSpawner();
	
	public static AnimSpawner getAnimSpawner() { return animSpawner; }
	public static RangeAnimSpawner getRangeAnimSpawner() { return rangeAnimSpawner; }
	public static PulsingAnimSpawner getPulsingAnimSpawner() { return pulsingAnimSpawner; }
	public static PulsingSpawner getPulsingSpawner() { return pulsingSpawner; }
}
