/* Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsConnectorManager): the connectors of a PhysicsWorld, updated after each step. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler
{
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		// By index, so a connector may be added or removed while the list is walked.
		for (int i = 0; i < this.size(); i++)
		{
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset()
	{
		for (int i = 0; i < this.size(); i++)
		{
			this.get(i).reset();
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape)
	{
		for (int i = 0; i < this.size(); i++)
		{
			final PhysicsConnector connector = this.get(i);
			if (connector.getShape() == pShape)
			{
				return connector;
			}
		}
		return null;
	}
}
