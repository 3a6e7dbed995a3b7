/*
 * Builds a fourteen-part physics ragdoll of the cat from per-skin size, offset, z and anchor
 * tables, ties each sprite to a Box2D body, and joins the parts into a tree of revolute joints
 * rooted at the animated part 0. The constructor must create parents before children, because each
 * child is placed relative to its parent's sprite and jointed to its parent's body. The sprites
 * and bodies arrays use the same index for the same part, and the contact, range and distance
 * queries all read them by that index. launch() hands the ragdoll to a RopeChain registered with
 * the engine as an update handler, and release() removes that chain and boosts parts 0 to 2.
 */
package com.obtera.catzania.g.rope;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.control.ScaledPhysicsWorld;
import com.obtera.catzania.control.Vector2Pool;
import com.obtera.catzania.data.CatFrameData;
import com.obtera.catzania.data.LevelTables;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.storage.GameStore;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CatRagdoll
{

	// ===========================================================
	// Constants
	// ===========================================================

	private static final float MAX_FLING_DISTANCE = 340f;



	// ===========================================================
	// Fields
	// ===========================================================

	private ITextureRegion[] regions = new ITextureRegion[14];
	/**
	 * Filled by the constructor at the same index as regions, so sprites[i] and bodies[i] always
	 * describe one part.
	 */
	private Sprite[] sprites = new Sprite[14];
	private Body[] bodies = new Body[14];

	/**
	 * Non-null only between launch() and release().
	 */
	private RopeChain launcher;
	private ITextureRegion ropeTipTexture;
	private ITextureRegion ropeLinkTexture;
	private Engine engine;
	private ScaledPhysicsWorld physicsWorld;
	private Scene scene;
	private VertexBufferObjectManager vertexBufferManager;
	private boolean launched;
	/**
	 * Wall-clock milliseconds of the last launch(); it stays 0 before the first launch.
	 */
	private long startTime;
	/**
	 * Only ever grows, in getFurthestDistance(); it starts at 0, so negative positions never show
	 * up.
	 */
	private long maxDistance;

	// ===========================================================
	// Constructors
	// ===========================================================

	public CatRagdoll(float startX, float startY, ITextureRegion[] regions, VertexBufferObjectManager vertexBufferManager, Scene scene, ScaledPhysicsWorld physicsWorld, Engine engine)
	{
		this.engine = engine;
		this.physicsWorld = physicsWorld;
		this.scene = scene;
		// Replaces the default 14-slot array, so the caller's array needs at least 14 entries, and
		// entry 0 must be an ITiledTextureRegion for the cast in createBodySprite.
		this.regions = regions;
		this.vertexBufferManager = vertexBufferManager;
		launched = false;
		maxDistance = 0;

		// Arguments are density 0.005, elasticity 0.7, friction 0.05, not a sensor, then category,
		// mask and group; every fixture in this class uses the same last four values.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.005f, 0.7f, 0.05f, false, (short) 1, (short) 24, (short) 0);

		// The selected skin id picks the column read from every CatFrameData table below.
		int id = GameStore.getInstance().getSelectedSkin();

		// Parte principale animata, poi le altre parti agganciate al genitore con un giunto
		final FixtureDef FIXTURE_BODY = PhysicsFactory.createFixtureDef(0.0025f, 0.7f, 0.05f, false, (short) 1, (short) 24, (short) 0);
		// Part 0 is the root: a circle body with half the density of FIXTURE_DEF and no joint of
		// its own.
		createBodySprite(0, startX, startY, CatFrameData.part0Widths[id], CatFrameData.part0Heights[id], CatFrameData.part0Z[id], FIXTURE_BODY, true);

		// Part 1 hangs from part 0 and may swing only between -0.3 and 0.3 radians, about 17
		// degrees each way.
		createLimitedLinkedSprite(1, 0, CatFrameData.part1Offsets[id], CatFrameData.part1Widths[id], CatFrameData.part1Heights[id], CatFrameData.part1Z[id], FIXTURE_DEF, false, CatFrameData.part1AnchorsA[id], CatFrameData.part1AnchorsB[id], -0.3f, 0.3f);

		createLimitedLinkedSprite(2, 1, CatFrameData.part2Offsets[id], CatFrameData.part2Widths[id], CatFrameData.part2Heights[id], CatFrameData.part2Z[id], FIXTURE_DEF, true, CatFrameData.part2AnchorsA[id], CatFrameData.part2AnchorsB[id], -0.1f, 0.1f);

		// Parts 3 and 4 hang from part 1 with identical geometry and anchors and differ only in z;
		// their joints have no angle limit.
		createLinkedSprite(3, 1, CatFrameData.part3And4Offsets[id], CatFrameData.part3And4Widths[id], CatFrameData.part3And4Heights[id], CatFrameData.part3Z[id], FIXTURE_DEF, false, CatFrameData.part3And4AnchorsA[id], new Vector2(-0.35f, -4.79f));

		createLinkedSprite(4, 1, CatFrameData.part3And4Offsets[id], CatFrameData.part3And4Widths[id], CatFrameData.part3And4Heights[id], CatFrameData.part4Z[id], FIXTURE_DEF, false, CatFrameData.part3And4AnchorsA[id], new Vector2(-0.35f, -4.79f));

		final FixtureDef FIXTURE_LIMB = PhysicsFactory.createFixtureDef(0.035f, 0.7f, 0.05f, false, (short) 1, (short) 24, (short) 0);
		// Parts 5 and 6 use FIXTURE_LIMB, which is seven times denser than FIXTURE_DEF.
		createLimitedLinkedSprite(5, 3, CatFrameData.part5And6Offsets[id], CatFrameData.part5And6Widths[id], CatFrameData.part5And6Heights[id], CatFrameData.part5Z[id], FIXTURE_LIMB, false, new Vector2(1.05f, 5.96f), new Vector2(-1.4f, -5.49f), -1f, 0f);

		createLimitedLinkedSprite(6, 4, CatFrameData.part5And6Offsets[id], CatFrameData.part5And6Widths[id], CatFrameData.part5And6Heights[id], CatFrameData.part6Z[id], FIXTURE_LIMB, false, new Vector2(1.05f, 5.96f), new Vector2(-1.4f, -5.49f), -1f, 0f);

		// Parts 7 and 8 hang from part 2 as a matched pair, then continue as the chains 7 to 9 to
		// 11 and 8 to 10 to 12 below.
		createLimitedLinkedSprite(7, 2, new Vector2(2.34f, 6.77f), CatFrameData.part7And8Widths[id], CatFrameData.part7And8Heights[id], CatFrameData.part7Z[id], FIXTURE_DEF, false, new Vector2(-2.45f, 1.17f), new Vector2(-2.1f, -6.3f), -2f, 0.3f);

		createLimitedLinkedSprite(8, 2, new Vector2(2.34f, 6.77f), CatFrameData.part7And8Widths[id], CatFrameData.part7And8Heights[id], CatFrameData.part8Z[id], FIXTURE_DEF, false, new Vector2(-2.45f, 1.17f), new Vector2(-2.1f, -6.3f), -2f, 0.3f);

		createLimitedLinkedSprite(9, 7, new Vector2(4.67f, 15.18f), CatFrameData.part9And10Widths[id], CatFrameData.part9And10Heights[id], CatFrameData.part9Z[id], FIXTURE_DEF, false, new Vector2(-0.23f, 8.18f), new Vector2(-1.05f, -4.67f), 0f, 2f);

		createLimitedLinkedSprite(10, 8, new Vector2(4.67f, 15.18f), CatFrameData.part9And10Widths[id], CatFrameData.part9And10Heights[id], CatFrameData.part10Z[id], FIXTURE_DEF, false, new Vector2(-0.23f, 8.18f), new Vector2(-1.05f, -4.67f), 0f, 2f);

		createLimitedLinkedSprite(11, 9, new Vector2(0.7f, 10.51f), CatFrameData.part11And12Widths[id], CatFrameData.part11And12Heights[id], CatFrameData.part11Z[id], FIXTURE_DEF, false, new Vector2(-0.82f, 5.84f), new Vector2(-2.8f, 0.47f), -0.1f, 2f);

		createLimitedLinkedSprite(12, 10, new Vector2(0.7f, 10.51f), CatFrameData.part11And12Widths[id], CatFrameData.part11And12Heights[id], CatFrameData.part12Z[id], FIXTURE_DEF, false, new Vector2(-0.82f, 5.84f), new Vector2(-2.8f, 0.47f), -0.1f, 2f);

		// Same values as FIXTURE_BODY, kept separate for part 13.
		final FixtureDef FIXTURE_GLIDE = PhysicsFactory.createFixtureDef(0.0025f, 0.7f, 0.05f, false, (short) 1, (short) 24, (short) 0);
		// Part 13 hangs from part 2 and can only rotate between -0.5 and 0 radians relative to it.
		createLimitedLinkedSprite(13, 2, new Vector2(-10.28f, -22.19f), CatFrameData.part13Widths[id], CatFrameData.part13Heights[id], CatFrameData.part13Z[id], FIXTURE_GLIDE, false, new Vector2(-6.89f, 1.52f), new Vector2(5.14f, 14.95f), -0.5f, 0.0f);

		// Ora che ci sono tutte le sprites, facciamole disegnare con lo z-index appropriato
		scene.sortChildren();
	}



	private void createBodySprite(int index, float x, float y, float width, float height, int z, FixtureDef FIXTURE_DEF, boolean isCircleBody)
	{
		// Only index 0 becomes a CatSprite with a looping animation; any other index would get a
		// plain Sprite.
		if (index == 0) {
			sprites[index] = new CatSprite(this, x, y, width, height, (ITiledTextureRegion) regions[index], vertexBufferManager);
			((AnimatedSprite) sprites[index]).animate(LevelTables.catFrameDurations, LevelTables.catFrames, true);
		} else {
			sprites[index] = new Sprite(x, y, width, height, regions[index], vertexBufferManager);
		}
		// Table z values are shifted up by 9, so a part with z 3 gets z-index 12; the order only
		// applies after scene.sortChildren().
		sprites[index].setZIndex(9 + z);
		scene.attachChild(sprites[index]);
		if (isCircleBody) {
			// The last argument 50 is the pixel-to-meter ratio, so a sprite 100 px wide becomes a
			// body 2 m wide.
			bodies[index] = PhysicsFactory.createCircleBody(physicsWorld, sprites[index], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		} else {
			bodies[index] = PhysicsFactory.createBoxBody(physicsWorld, sprites[index], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		}
		// The connector copies both the body's position and its rotation back onto the sprite on
		// every physics update.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprites[index], bodies[index], true, true, 50f));
	}



	private void createLinkedSprite(int index, int parent, Vector2 offset, float width, float height, int z, FixtureDef FIXTURE_DEF, boolean isCircleBody, Vector2 localAnchorA, Vector2 localAnchorB)
	{
		// Crea Sprite
		sprites[index] = new Sprite(sprites[parent].getX() + offset.x, sprites[parent].getY() + offset.y, width, height, regions[index], vertexBufferManager);
		// The sprite is placed at the parent sprite's current position plus offset, so the parent
		// must already exist.
		sprites[index].setZIndex(9 + z);
		scene.attachChild(sprites[index]);

		// Crea Body
		if (isCircleBody) {
			bodies[index] = PhysicsFactory.createCircleBody(physicsWorld, sprites[index], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		} else {
			bodies[index] = PhysicsFactory.createBoxBody(physicsWorld, sprites[index], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		}
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprites[index], bodies[index], true, true, 50f));

		// Crea Joint
		createRevoluteJoint(bodies[parent], bodies[index], new Vector2(localAnchorA.x / 50f, localAnchorA.y / 50f), new Vector2(localAnchorB.x / 50f, localAnchorB.y / 50f));
	}



	/**
	 * Works like createLinkedSprite, but the joint is limited to the angle range lowerLimit to
	 * higherLimit, in radians.
	 */
	private void createLimitedLinkedSprite(int spriteIndex, int parentSpriteIndex, Vector2 offset, float width, float height, int z, FixtureDef FIXTURE_DEF, boolean isCircleBody, Vector2 localAnchorA, Vector2 localAnchorB, float lowerLimit, float higherLimit)
	{
		// Crea Sprite
		sprites[spriteIndex] = new Sprite(sprites[parentSpriteIndex].getX() + offset.x, sprites[parentSpriteIndex].getY() + offset.y, width, height, regions[spriteIndex], vertexBufferManager);
		sprites[spriteIndex].setZIndex(9 + z);
		scene.attachChild(sprites[spriteIndex]);

		// Crea Body
		if (isCircleBody) {
			bodies[spriteIndex] = PhysicsFactory.createCircleBody(physicsWorld, sprites[spriteIndex], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		} else {
			bodies[spriteIndex] = PhysicsFactory.createBoxBody(physicsWorld, sprites[spriteIndex], BodyDef.BodyType.DynamicBody, FIXTURE_DEF, 50f);
		}
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprites[spriteIndex], bodies[spriteIndex], true, true, 50f));

		// Crea Joint
		createLimitedJoint(bodies[parentSpriteIndex], bodies[spriteIndex], new Vector2(localAnchorA.x / 50f, localAnchorA.y / 50f), new Vector2(localAnchorB.x / 50f, localAnchorB.y / 50f), lowerLimit, higherLimit);
	}



	private void createRevoluteJoint(Body bodyA, Body bodyB, Vector2 localAnchorA, Vector2 localAnchorB)
	{
		RevoluteJointDef jointDef = new RevoluteJointDef();
		// Parent and child never collide with each other, so overlapping sprites at an anchor do
		// not push the bodies apart.
		jointDef.collideConnected = false;
		Vector2 pos = bodyA.getWorldCenter();
		// initialize() records the reference angle between the two bodies; the anchors it derives
		// from pos are then overwritten, so only localAnchorA and localAnchorB decide where the
		// parts connect.
		jointDef.initialize(bodyA, bodyB, pos);
		jointDef.localAnchorA.set(localAnchorA);
		jointDef.localAnchorB.set(localAnchorB);
		jointDef.enableLimit = false;
		physicsWorld.createJoint(jointDef);
	}



	private void createLimitedJoint(Body bodyA, Body bodyB, Vector2 localAnchorA, Vector2 localAnchorB, float lower, float upper)
	{
		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.collideConnected = false;
		Vector2 pos = bodyA.getWorldCenter();
		jointDef.initialize(bodyA, bodyB, pos);
		jointDef.localAnchorA.set(localAnchorA);
		jointDef.localAnchorB.set(localAnchorB);
		jointDef.enableLimit = true;
		// Limits are in radians, relative to the reference angle recorded by initialize(); every
		// call here passes lower no greater than upper.
		jointDef.lowerAngle = lower;
		jointDef.upperAngle = upper;
		physicsWorld.createJoint(jointDef);
	}



	public Sprite getSprite(int index)
	{
		return sprites[index];
	}



	/**
	 * The rope textures are read at this moment, so setRopeTipTexture and setRopeLinkTexture must
	 * be called first. The chain then runs on every engine update until release().
	 */
	public void launch(Vector2 down)
	{
		launcher = new RopeChain(scene, physicsWorld, this, down, ropeTipTexture, ropeLinkTexture, vertexBufferManager);
		launched = true;
		startTime = System.currentTimeMillis();
		engine.registerUpdateHandler(launcher);

	}



	public void setRopeTipTexture(ITextureRegion texture)
	{
		this.ropeTipTexture = texture;
	}



	public boolean isLaunched()
	{
		return launched;
	}



	public boolean isTouching(Contact contact)
	{
		// Checks all fourteen part indices, in a different order from creation, and is true if
		// either fixture of the contact belongs to any part.
		return isTouchingPart(contact, 0) || isTouchingPart(contact, 1) || isTouchingPart(contact, 2) || isTouchingPart(contact, 13) || isTouchingPart(contact, 3) || isTouchingPart(contact, 5) || isTouchingPart(contact, 4) || isTouchingPart(contact, 6) || isTouchingPart(contact, 7) || isTouchingPart(contact, 9) || isTouchingPart(contact, 11) || isTouchingPart(contact, 8) || isTouchingPart(contact, 10) || isTouchingPart(contact, 12);
	}



	public boolean isTouchingPart(Contact contact, int index)
	{
		// A contact matches when either of its two fixtures is on the part's body.
		return (contact.getFixtureA().getBody() == bodies[index] || contact.getFixtureB().getBody() == bodies[index]);
	}



	public boolean isInRangeOf(Sprite sprite)
	{
		// Without a magnet nothing is in range. Otherwise, range is measured centre to centre in
		// pixels and must be under 340.
		if (GameStats.getInstance().getMagnetTime() <= 0) return false;
		return MathUtil.distance(sprites[0].getX() + sprites[0].getWidthScaled() * 0.5f, sprites[0].getY() + sprites[0].getHeightScaled() * 0.5f, sprite.getX() + sprite.getWidthScaled() * 0.5f, sprite.getY() + sprite.getHeightScaled() * 0.5f) < MAX_FLING_DISTANCE;
	}



	public Body getBody(int index)
	{
		return bodies[index];
	}



	public RopeChain getLauncher()
	{
		return launcher;
	}



	public void setRopeLinkTexture(ITextureRegion texture)
	{
		this.ropeLinkTexture = texture;
	}



	public long getStartTime()
	{
		return startTime;
	}



	public void release()
	{
		// Does nothing when no rope is attached.
		if (launcher != null) {

			engine.unregisterUpdateHandler(launcher);
			launcher.destroy();
			launcher = null;
			launched = false;
			Vector2 vel;

			vel = Vector2Pool.obtainCopy(bodies[0].getLinearVelocity());
			// The pooled copy is scaled by 1.3, e.g. (10, -4) becomes (13, -5.2), and the same
			// boost follows for parts 1 and 2 only.
			vel.scl(1.3f);
			bodies[0].setLinearVelocity(vel);
			Vector2Pool.recycle(vel);

			vel = Vector2Pool.obtainCopy(bodies[1].getLinearVelocity());
			vel.scl(1.3f);
			bodies[1].setLinearVelocity(vel);
			Vector2Pool.recycle(vel);

			vel = Vector2Pool.obtainCopy(bodies[2].getLinearVelocity());
			vel.scl(1.3f);
			bodies[2].setLinearVelocity(vel);
			Vector2Pool.recycle(vel);
		}

	}



	public long getFurthestDistance()
	{
		// Distance is counted in 50-pixel units from x = 230: at x 1030 it is floor(800 / 50) =
		// 16, and at x 100 it is -3, which the max with maxDistance keeps at 0 or more.
		long checkDist = (long) Math.floor((sprites[0].getX() - 230f) / 50f);
		maxDistance = Math.max(maxDistance, checkDist);
		return maxDistance;
	}

}
