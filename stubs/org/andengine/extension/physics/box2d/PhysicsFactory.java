/* Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsFactory):
 * fixture definitions and bodies for shapes. A body is centred on the shape's centre in scene
 * coordinates, its angle is the shape's rotation, and pixel sizes are divided by the
 * pixel-to-metre ratio. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.shape.IShape;

public class PhysicsFactory
{
	/** The three floats are density, friction and restitution, as the game's comments read them. */
	public static FixtureDef createFixtureDef(final float pDensity, final float pFriction, final float pRestitution, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex)
	{
		// The second argument becomes friction and the third restitution. AndEngine's
		// createFixtureDef takes elasticity (restitution) second and friction third, so calls
		// written for it get the two swapped here.
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.friction = pFriction;
		fixtureDef.restitution = pRestitution;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio)
	{
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidth() * 0.5f / pPixelToMeterRatio, pShape.getHeight() * 0.5f / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, pPixelToMeterRatio, box);
	}

	/** The radius is half the shape's width. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio)
	{
		final CircleShape circle = new CircleShape();
		circle.setRadius(pShape.getWidth() * 0.5f / pPixelToMeterRatio);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, pPixelToMeterRatio, circle);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final float pPixelToMeterRatio, final Shape pBox2DShape)
	{
		// Rotation turns the shape about its centre, so the centre's scene position does not depend on it.
		final float[] center = pShape.convertLocalToSceneCoordinates(pShape.getWidth() * 0.5f, pShape.getHeight() * 0.5f);

		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(center[0] / pPixelToMeterRatio, center[1] / pPixelToMeterRatio);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());

		final Body body = pPhysicsWorld.createBody(bodyDef);
		final Shape previousShape = pFixtureDef.shape;
		pFixtureDef.shape = pBox2DShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = previousShape;
		pBox2DShape.dispose();
		return body;
	}
}
