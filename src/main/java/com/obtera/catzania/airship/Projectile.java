/*
 * Wraps a sprite and a Box2D body linked by a physics connector at 50 units per meter, so the
 * sprite follows the body once it moves. The body is built inactive and is only simulated after
 * launch places it, pushes it and attaches the sprite to the scene; ProjectilePool undoes this on
 * recycle.
 */
package com.obtera.catzania.airship;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Projectile
{
	private Sprite sprite;
	private Body body;
	/**
	 * Seconds since launch, advanced by Airship and reset by ProjectilePool.
	 */
	protected float age;
	private Scene scene;
	
	public Projectile(float x, float y, ITextureRegion region, PhysicsWorld world, Scene scene, VertexBufferObjectManager bufferManager)
	{
		sprite = new Sprite(x, y, 52, 20, region, bufferManager);
		
		// Density 0.015, elasticity 0.5, friction 0.5, not a sensor, category bits 16 and mask 1,
		// so it only hits fixtures in category 1 that also accept category 16.
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.015f, 0.5f, 0.5f, false,
				(short)16, (short)1, (short)0);
		
		body = PhysicsFactory.createBoxBody(world, sprite, BodyType.DynamicBody, fixtureDef, 50);
		// Continuous collision keeps the fast body from passing through thin fixtures.
		body.setBullet(true);
		body.setActive(false);

		world.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true, 50));		
		
		age = 0;
		this.scene = scene;
	}
	
	public Projectile(ITextureRegion region, PhysicsWorld world, Scene scene, VertexBufferObjectManager bufferManager)
	{
		this(0, 0, region, world, scene, bufferManager);
	}
	
	public Sprite getSprite() { return sprite; }

	/**
	 * 
	 * @param x Spawn x coordinate.
	 * @param y Spawn y coordinate.
	 * @param ax Initial impulse to be applied on x-axis.
	 * @param ay Initial impulse to be applied on y-axis.
	 */
	public void launch(float x, float y, float ax, float ay)
	{
		// Converts the top-left spawn point to a body centre in meters; e.g. x 100 with width 52
		// gives (26 + 100) / 50 = 2.52.
		float pX = (sprite.getWidthScaled() / 2 + x) / 50;
		float pY = (sprite.getHeightScaled() / 2 + y) / 50;
		body.setTransform(pX, pY, body.getAngle());
		
		body.applyLinearImpulse(ax, ay, body.getWorldCenter().x, body.getWorldCenter().y, true);
		
		body.setActive(true);
		scene.attachChild(sprite);
	}
	
	public Body getBody() { return body; }

	public float getCenterX()
	{
		return sprite.getX() + sprite.getWidthScaled() * 0.5f;
	}

	public float getCenterY()
	{
		return sprite.getY() + sprite.getHeightScaled() * 0.5f;
	}
}
