/*
 * Drives an enemy airship of four sprites that follows the player, aims its barrel and fires
 * pooled physics projectiles. Each onUpdate scales the frame time, then track moves all parts
 * through setPosition and stores the gap to the player that getDistance, getTileDistance and
 * getRangeBand read. While active, a player who is ahead and within 380 units makes the barrel
 * rise and lets fire launch at most one projectile per 0.7 s; otherwise the barrel lowers.
 * Projectiles stay listed until they age out or releaseProjectile returns them to the pool.
 */
package com.obtera.catzania.airship;

import com.badlogic.gdx.math.Vector2;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.g.rope.CatRagdoll;
import com.obtera.catzania.gamestate.GameStats;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Airship implements IUpdateHandler
{
	/**
	 * Parts: 0 balloon, 1 gun fire animation, 2 barrel, 3 engine; the offsets here must match
	 * setPosition.
	 */
	private Sprite[] parts = new Sprite[4];
	private CatRagdoll player;
	private float barrelAngle;
	/**
	 * Speeds in units per second: x is the horizontal speed that track adjusts, and y is set from
	 * the vertical gap each frame.
	 */
	private Vector2 offset;
	/**
	 * Player position minus the airship's reference point, refreshed by track; x is positive while
	 * the player is ahead.
	 */
	private Vector2 gap;
	
	/**
	 * Starting at 0.7 lets the first shot go as soon as the barrel is up.
	 */
	private float shotTimer;

	private ProjectilePool projectilePool;
	private ArrayList<Projectile> projectiles;
	
	private boolean active;
	private float lockTimer;
	
	/**
	 * 
	 * @param x X-coordinate of the spawn.
	 * @param y Y-coordinate of the spawn.
	 * @param textures "balloon, gun fire animation, barrel, engine".
	 * @param projectileRegion Texture of object to be launched.
	 * @param bufferManager
	 * @param world Bullet physics world.
	 * @param scene Scene for the bullet to be attached.
	 * @param player Cat player.
	 */
	public Airship(float x, float y, ITextureRegion[] textures, ITextureRegion projectileRegion,
			VertexBufferObjectManager bufferManager, PhysicsWorld world, Scene scene, CatRagdoll player)
	{
		this.player = player;
		
		parts[0] = new Sprite(x, y, 449, 223, textures[0], bufferManager);
		parts[0].setZIndex(41);
		parts[0].setCullingEnabled(true);
		scene.attachChild(parts[0]);
		
		parts[1] = new AnimatedSprite(x + 375, y + 86, 28, 25, (ITiledTextureRegion)textures[1], bufferManager);
		parts[1].setZIndex(42);
		parts[1].setCullingEnabled(true);
		((AnimatedSprite)parts[1]).animate(70);
		scene.attachChild(parts[1]);

		parts[2] = new Sprite(x + 297, y + 113, 150, 87, textures[2], bufferManager);
		parts[2].setZIndex(40);
		parts[2].setCullingEnabled(true);
		parts[2].setRotationCenter(38, 41);
		barrelAngle = 0;
		scene.attachChild(parts[2]);

		parts[3] = new AnimatedSprite(x - 11, y, 275, 80, (ITiledTextureRegion)textures[3], bufferManager);
		parts[3].setZIndex(42);
		parts[3].setRotation(7);
		parts[3].setCullingEnabled(true);
		((AnimatedSprite)parts[3]).animate(20);
		scene.attachChild(parts[3]);

		offset = new Vector2(350, 0);
		gap = new Vector2(0, 0);
		shotTimer = 0.7f;
		
		// Must come before the pool is built, since each new projectile is made from these shared
		// settings.
		ProjectilePool.configure(projectileRegion, world, scene, bufferManager);
		projectilePool = new ProjectilePool();
		projectiles = new ArrayList<Projectile>(20);
		
		active = true;
		lockTimer = 0;
		
		scene.sortChildren();
	}
	
	private void track(float dTime)
	{
		float playerX = player.getSprite(0).getX();
		float playerY = player.getSprite(0).getY();

		float airshipX = parts[0].getX();
		float airshipY = parts[0].getY();
		
		// The reference point is the balloon's right edge at 65% of its height, 449 and about 145
		// units from its top-left at scale 1.
		float mX = airshipX + parts[0].getWidthScaled();
		float mY = airshipY + parts[0].getHeightScaled() * 0.65f;
		
		gap.x = (playerX - mX);
		gap.y = (playerY - 120 - mY);
		
		// Step for speed changes is 300 per second of frame time, e.g. 4.8 for a 0.016 s frame.
		float maxSpeed = 300 * dTime;
		
		// Only the first matching branch runs; with a step of 4.8, gap.x 100 and offset.x 350 give
		// 340.4, and a later frame with gap.x 1000 recovers it to 345.2.
		if (gap.x < 150 && offset.x > -300)
		{
			offset.x -= (maxSpeed * 2);
		}
		else if (gap.x < 300 && offset.x > 75)
		{
			offset.x -= maxSpeed;
		}
		else if (gap.x > 3000 && offset.x < 1200)
		{
			offset.x += maxSpeed;
		}
		// Recover from backward trails.
		else if (offset.x < 350)
		{
			offset.x += maxSpeed;
		}
		else if (offset.x > 350)
		{
			offset.x -= maxSpeed;
		}

		// Vertical speed equals the whole gap, so each frame closes a share of it, e.g. a gap of
		// 100 at 0.016 s moves 1.6 units.
		offset.y = gap.y;
		
		float cX = airshipX + offset.x * dTime;
		float cY = airshipY + offset.y * dTime;

		setPosition(cX, cY);
	}
	
	/**
	 * Animate barrel to 35 degrees.
	 * @param dTime
	 * @return True when barrel is ready (to be fired).
	 */
	private boolean raiseBarrel(float dTime)
	{
		float chosenAngle = 35;
		final float speedFactor = 70;

		if (barrelAngle >= chosenAngle)
		{
			return true;
		}
		
		// At 70 degrees per second the rise from 0 to 35 takes 0.5 s; the clamp lets the next call
		// return true.
		barrelAngle += speedFactor * dTime;

		if (barrelAngle > chosenAngle)
		{
			barrelAngle = chosenAngle;
		}

		parts[2].setRotation(barrelAngle);
		return false;
	}

	/**
	 * Animate barrel to 0 degree.
	 * @param dTime
	 */
	private void lowerBarrel(float dTime)
	{
		if (barrelAngle != 0)
		{
			final float speedFactor = 70;
			
			barrelAngle -= speedFactor * dTime;
			
			if (barrelAngle < 0)
			{
				barrelAngle = 0;
			}
			
			parts[2].setRotation(barrelAngle);
		}
	}
	
	private synchronized void fire(float dTime)
	{
		// Reset only after a shot, so shots are at least 0.7 s of scaled time apart.
		shotTimer += dTime;

		if (shotTimer < 0.7f)
		{
			return;
		}

		float pX = parts[0].getX() + parts[0].getWidthScaled() * 0.83f;
		float pY = parts[0].getY() + parts[0].getHeightScaled() * 0.78f;
		
		float targetX = player.getSprite(1).getX();
		float targetY = player.getSprite(1).getY();
		
		// Aims from the projectile's centre, half of its 52 by 20 size, to the centre of player
		// sprite 1.
		float dX = (targetX + player.getSprite(1).getWidthScaled() * 0.5f) - (pX + 26);
		float dY = (targetY + player.getSprite(1).getHeightScaled() * 0.5f) - (pY + 10);
		
		float angle = MathUtil.getAngle(dX, dY);
		
	    float magnitude = 0.18f;
	    // The angle is used as degrees; 0 gives an impulse of (0.18, 0) and 90 gives about (0,
	    // 0.18).
	    float impulseX = (float)(magnitude * Math.cos(Math.toRadians(angle)));
	    float impulseY = (float)(magnitude * Math.sin(Math.toRadians(angle)));
	    
	    Projectile p = (Projectile)projectilePool.obtainPoolItem();
	    p.getBody().setTransform(p.getBody().getPosition(), (float)Math.toRadians(angle));
	    
		p.launch(pX, pY, impulseX, impulseY);
		projectiles.add(p);

		shotTimer = 0;
		SoundManager.getInstance().playEffect(9);
	}
	
	private synchronized void updateProjectiles(float dTime)
	{
		for (int i = 0; i < projectiles.size(); i++)
		{
			Projectile p = projectiles.get(i);
			
			p.age += dTime;
			
			// A projectile expires after 2 s of scaled time; the loop stops after one removal, so
			// at most one projectile is recycled per call.
			if (p.age > 2.0f)
			{
				projectilePool.recyclePoolItem(p);
				projectiles.remove(p);
				
				break;
			}
		}
	}
	
	// Horizontal gap to the player, in tiles of 50 units.
	public long getTileDistance()
	{
		final float tileBase = 50;
		// Floor rounds negative gaps down: -30 gives -1, 749 gives 14 (NEAR, under 15) and 1600
		// gives 32 (FAR, over 30).
		return (long)Math.floor(gap.x / tileBase);
	}

	public Sprite getPart(int i)
	{
		return parts[i];
	}
	
	public void setPosition(float x, float y)
	{
		parts[0].setPosition(x, y);
		parts[1].setPosition(x + 375, y + 86);
		parts[2].setPosition(x + 297, y + 113);
		parts[3].setPosition(x - 11, y);
	}
	
	public void releaseProjectile(Projectile p)
	{
		projectilePool.recyclePoolItem(p);
		projectiles.remove(p);
	}
	
	public boolean collidesWith(IShape shape)
	{
		return parts[0].collidesWith(shape)
				|| parts[1].collidesWith(shape)
				|| parts[2].collidesWith(shape)
				|| parts[3].collidesWith(shape);
	}
	
	public float getDistance()
	{
		return gap.len();
	}
	
	public float getCenterY()
	{
		return parts[0].getY() + parts[0].getHeightScaled() * 0.5f;
	}
	
	/**
	 * Range band of the horizontal gap between airship and player.
	 * @return Range band as in enum Range.
	 */
	public Range getRangeBand()
	{
		// NOTE: Considers X distance only.
		return getTileDistance() < 15 ? Range.NEAR : getTileDistance() > 30 ? Range.FAR : Range.NORMAL;
	}
	
	/**
	 * Airship rushes toward the player.
	 */
	public void startRush()
	{
		// Bomb power becomes the horizontal speed directly; the later branches of track then step
		// it back toward 350.
		offset.x = GameStats.getInstance().getBombPower();
		lockTimer = 1f;
	}
	
	public boolean isRushing()
	{
		return lockTimer > 0;
	}
	
	public ArrayList<Projectile> getProjectiles() { return projectiles; }

	@Override
	public void onUpdate(float dTime)
	{
		// Slowing time to a tenth while thrown or a fifth in slow motion also slows tracking, the
		// barrel and projectile ageing.
		if (GameStats.getInstance().isThrown())
		{
			dTime *= 0.1f;
		}
		else if (GameStats.getInstance().isSlowMotion())
		{
			dTime *= 0.2f;
		}
		
		if (lockTimer > 0)
		{
			lockTimer -= dTime;
		}
		
		// Tracking and projectile ageing run even when inactive; only aiming and firing depend on
		// active.
		track(dTime);

		if (active)
		{
			if (getDistance() <= 380 && gap.x > 0)
			{
				if (raiseBarrel(dTime))
				{
					fire(dTime);
				}
			}
			else
			{
				lowerBarrel(dTime);
			}
		}
		
		updateProjectiles(dTime);
	}

	@Override
	public void reset() { }
}
