/*
 * Keeps reusable projectiles for Airship in an AndEngine GenericPool, starting at size 10.
 * Allocation builds projectiles from static settings shared by every pool, so configure must run
 * before any projectile is allocated; recycling detaches the sprite, stops and disables the body
 * and clears its age.
 */
package com.obtera.catzania.airship;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

public class ProjectilePool extends GenericPool
{
	private static ITextureRegion region;
	private static PhysicsWorld world;
	private static Scene scene;
	private static VertexBufferObjectManager bufferManager;

	public ProjectilePool()
	{
		super(10);
	}

	public static void configure(ITextureRegion region, PhysicsWorld world, Scene scene, VertexBufferObjectManager bufferManager)
	{
		ProjectilePool.region = region;
		ProjectilePool.world = world;
		ProjectilePool.scene = scene;
		ProjectilePool.bufferManager = bufferManager;
	}
	
	protected Projectile createProjectile()
	{
		return new Projectile(region, world, scene, bufferManager);
	}
	
	/**
	 * Stopping and deactivating the body keeps a recycled projectile from moving or colliding
	 * until its next launch.
	 */
	protected void resetProjectile(Projectile p)
	{
		p.getSprite().detachSelf();
		p.getBody().setLinearVelocity(0, 0);
		p.getBody().setAngularVelocity(0);
		p.getBody().setActive(false);
		p.age = 0;
	}

	@Override
	protected Object onAllocatePoolItem()
	{
		return createProjectile();
	}
	
	@Override
	protected void onHandleRecycleItem(Object pProjectile)
	{
		resetProjectile((Projectile)pProjectile);
	}
}
