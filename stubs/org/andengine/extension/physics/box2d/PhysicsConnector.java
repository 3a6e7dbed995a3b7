/* Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsConnector):
 * makes a shape follow a body. The body's centre (metres) times the ratio becomes the shape's
 * centre, so the top-left is set to centre - size / 2; the body angle (radians) becomes the
 * shape's rotation in degrees. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

public class PhysicsConnector implements IUpdateHandler
{
	protected final IShape mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;
	protected final float mPixelToMeterRatio;

	public PhysicsConnector(final IShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelToMeterRatio)
	{
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
		this.mPixelToMeterRatio = pPixelToMeterRatio;
	}

	public IShape getShape()
	{
		return this.mShape;
	}

	public Body getBody()
	{
		return this.mBody;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		if (this.mUpdatePosition)
		{
			final Vector2 position = this.mBody.getPosition();
			// Half the current width and height is read on every update, whereas AndEngine's
			// connector takes half the shape's size once, when it is built.
			this.mShape.setPosition(position.x * this.mPixelToMeterRatio - this.mShape.getWidth() * 0.5f,
					position.y * this.mPixelToMeterRatio - this.mShape.getHeight() * 0.5f);
		}
		if (this.mUpdateRotation)
		{
			this.mShape.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
		}
	}

	@Override
	public void reset()
	{
	}
}
