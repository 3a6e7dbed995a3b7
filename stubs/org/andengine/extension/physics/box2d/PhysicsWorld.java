/* Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsWorld): an
 * update handler over the real gdx-box2d World. Each update runs the posted runnables, steps the
 * world, then moves the connected shapes. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.runnable.RunnableHandler;

public class PhysicsWorld implements IUpdateHandler
{
	static
	{
		Box2D.init();
	}

	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected final RunnableHandler mRunnableHandler = new RunnableHandler();
	protected final World mWorld;

	protected int mVelocityIterations;
	protected int mPositionIterations;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations)
	{
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset()
	{
	}

	/**
	 * Runs pRunnable at the start of the next update, outside World.step: Box2D forbids changing
	 * bodies (setActive, destroyBody, ...) from a contact callback while the world steps.
	 */
	public void postRunnable(final Runnable pRunnable)
	{
		this.mRunnableHandler.postRunnable(pRunnable);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager()
	{
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector)
	{
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pListener)
	{
		this.mWorld.setContactListener(pListener);
	}

	public Body createBody(final BodyDef pDef)
	{
		return this.mWorld.createBody(pDef);
	}

	public void destroyBody(final Body pBody)
	{
		this.mWorld.destroyBody(pBody);
	}

	public Joint createJoint(final JointDef pDef)
	{
		return this.mWorld.createJoint(pDef);
	}
}
