/*
 * Creates and animates a physics rope running from the ragdoll's body 6 toward a target point. The
 * constructor steps hidden link sprites along one angle and gives each a dynamic Box2D body,
 * hinged to the previous link (the first link to body 6). It then adds a static tip body at the
 * end, held by a revolute joint to the last link and a distance joint back to body 6. sprites and
 * bodies grow together, so index i in one list matches index i in the other. onUpdate later shows
 * the links over time and drags the ring after them, and destroy removes the links, the tip and
 * their bodies.
 */
package com.obtera.catzania.g.rope;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.gamestate.GameStats;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds a chain of link bodies from the top of the ragdoll's sprite 6 toward dest, with a static
 * tip body at the end. As an update handler it reveals the links one by one and moves the ring
 * sprite along behind them.
 */
public class RopeChain implements IUpdateHandler {

	private Scene scene;
    private PhysicsWorld physicsWorld;

    private ArrayList<Sprite> sprites;
    private ArrayList<Body> bodies;

    // animation
    private int visibleCount;
    /**
     * Seconds accumulated so far, scaled to 0.4x in slow motion; the number of visible links is
     * derived from it.
     */
    private float elapsed;

    // source
    private CatRagdoll ragdoll;

    /**
     * Set once the last link is visible. After that, onUpdate stops moving the ring and the sound
     * is not played again.
     */
    boolean finished;

    /**
     * Rope direction in degrees, used with cos and sin to step the links and to place the tip.
     */
    private float angle;
    private Sprite tipSprite;
    private Body tipBody;

    public RopeChain(Scene scene, PhysicsWorld physicsWorld, CatRagdoll ragdoll,	Vector2 dest, ITextureRegion tipTexture, ITextureRegion linkTexture, VertexBufferObjectManager bufferManager){
        this.scene = scene;
        this.physicsWorld = physicsWorld;

        this.sprites = new ArrayList<Sprite>();
        this.bodies = new ArrayList<Body>();
        this.visibleCount = 0;
        this.elapsed = 0;

        this.ragdoll = ragdoll;
        this.finished = false;

        // The scene point at the horizontal middle of sprite 6, at a local y equal to its height;
        // the rope grows from here.
        float[] topCoordinates = ragdoll.getSprite(6)
                .convertLocalToSceneCoordinates(
                        ragdoll.getSprite(6).getWidthScaled() / 2,
                        ragdoll.getSprite(6).getHeightScaled());

        this.angle =  MathUtil.getAngle(dest.x - topCoordinates[0], dest.y - topCoordinates[1]);

        // Step between link positions: a link length of 18.75 minus a width of 6 gives 12.75, so
        // each link overlaps the previous one by 6 px.
        float ropeWidth = 18.75f - 6.0f;
        int numLinks = 0;

        float x = 0;
        float y = 0;
        boolean done = false;
        Sprite sprite = null;
        Body body = null;

        while (!done) {
            // Runs only for the first link, because body is set at the end of every pass.
            if( body == null )
            {
                float originX = topCoordinates[0] - 6.0f / 2;
                float originY = 6.0f / 2 + ( topCoordinates[1] - 18.75f );

                Vector2 linkStart = new Vector2( originX + 6.0f / 2, originY + 18.75f / 2 );

                float d = ( 18.75f - 6.0f ) / 2;
                float backAngle = angle;
                backAngle = backAngle + 180;

                Vector2 linkEnd = new Vector2( linkStart.x ,
                linkStart.y + d );
                Vector2 newTransform = new Vector2();
                newTransform.x = linkStart.x + d * (float)Math.cos( Math.toRadians(backAngle) );
                newTransform.y = linkStart.y + d * (float)Math.sin (Math.toRadians (backAngle));
                Vector2 diff = linkEnd.sub(newTransform);

                // Worked through, this puts the first link's centre half a step (6.375 px) from
                // the start point along angle. The top-left corner is at start x - 3 +
                // 6.375·cos(angle) and start y - 9.375 + 6.375·sin(angle), where 3 and 9.375 are
                // half the link's width and length.
                x = originX + diff.x;
                y = originY + diff.y;
            }
	        // create new sprite
            sprite = new Sprite(x, y, 6.0f, 18.75f, linkTexture, bufferManager);
            // The link image is taller than it is wide, and adding 90 degrees lays its long side
            // along the rope line.
            sprite.setRotation(angle + 90);
            sprite.setZIndex(31);
            // Stays hidden until onUpdate reveals it.
            sprite.setVisible(false);

            this.sprites.add(sprite);
            scene.attachChild(sprite);

            // set next position
            x += (float) (Math.cos(Math.toRadians(angle)) * ropeWidth);
            y += (float) (Math.sin(Math.toRadians(angle)) * ropeWidth);

            // create body
            FixtureDef linkFixtureDef = PhysicsFactory.createFixtureDef(0.01f, 0.1f, 0.5f, false, (short) 4, (short) 0, (short) 0);
			// The link fixture has category 4 and mask 0, so under Box2D filtering the links
			// collide with nothing, and a density of 0.01 keeps them light. 50 px per metre is the
			// ratio used throughout, which is why the joint anchors below divide pixel lengths by
			// 50.
			body = PhysicsFactory.createBoxBody(physicsWorld, sprite, BodyDef.BodyType.DynamicBody, linkFixtureDef, 50.0f);

			this.bodies.add(body);

			// register physics connector
			this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true, 50.0f));

            numLinks++;
            // sprites already contains the new link at this point, so size - 2 is the index of the
            // previous link in bodies.
            if (numLinks == 1) {
                // anchor to player
                createBaseJoint(ragdoll.getBody(6), body, sprite);
            } else {
                // anchor to previous link
                createHingeJoint(this.bodies.get(sprites.size() - 2), body, sprite);
            }

            float checkX, checkY;
            // The loop stops once the new link's centre is within 18.75 / 1.2 = 15.625 px of dest.
            // x and y are then left at that centre so the tip can be placed from it.
            checkX = sprite.getX() + sprite.getWidth() / 2;
            checkY = sprite.getY() + sprite.getHeight() / 2;
            // check if we're at destination
            if (dest.dst(checkX, checkY) < (18.75f / 1.2f)) {
                done = true;
                x = checkX;
                y = checkY;
            }
        }

        float spacing = ( 18.75f - 6.0f ) / 2;
        // The tip point lies half a step (6.375 px) beyond the last link's centre along angle. The
        // 10x10 rectangle centred there only serves to shape the static tip body.
        float newX = (float) (x + Math.cos(Math.toRadians(angle)) * spacing);
        float newY = (float) (y + Math.sin(Math.toRadians(angle)) * spacing);
        final Rectangle tipShape = new Rectangle(newX - 5, newY - 5, 10, 10, bufferManager);
        // The 18 by 34.5 ring sprite is centred horizontally on the tip point, with its bottom
        // edge 3 px below it.
        tipSprite = new Sprite( newX - 9.0f, newY - 34.5f + 3, 18.0f, 34.5f, tipTexture, bufferManager);
        tipSprite.setZIndex(30);
        tipSprite.setRotation(angle + 90);
        scene.attachChild(tipSprite);

        // tie last link to sprite
        final FixtureDef tipFixture = PhysicsFactory.createFixtureDef(0.5f, 0.5f, 0.5F, false, (short) 2, (short) 0, (short) 0);
        // The tip body is static, with category 2 and mask 0, so it stays fixed and collides with
        // nothing.
        tipBody = PhysicsFactory.createBoxBody(physicsWorld, tipShape, BodyDef.BodyType.StaticBody, tipFixture, 50.0f);

        this.createTipJoint(body, tipBody, sprite);
        // For example, 10 links give a distance joint of 12.75 × 10 / 50 = 2.55 m between body 6
        // and the tip.
        this.createSpacingJoint(ragdoll.getBody(6), tipBody, sprite, numLinks);

        // Sorting applies z-index 31 to the links and 30 to the ring.
        scene.sortChildren();
	}

    // /////////////////////////
    // CREATION
    // /////////////////////////

    private void createHingeJoint(Body body1, Body body2, Sprite sprite) {
        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.collideConnected = false;
        // The anchors set by initialize are overwritten. For a 6 by 18.75 link, A sits 0.1275 m
        // toward -y on the previous link and B sits 0.1275 m toward +y on the new one. With no
        // motor and no limit, the hinge turns freely.
        jointDef.initialize(body1, body2, body1.getWorldCenter());

        float w = sprite.getWidthScaled();
        float h = sprite.getHeightScaled();
        jointDef.localAnchorA.set(0, -((h-w)/2)/50.0f);
        jointDef.localAnchorB.set(0, ((h-w)/2)/50.0f );

        jointDef.enableMotor = false;
        jointDef.motorSpeed = 0;
        jointDef.enableLimit = false;

        physicsWorld.createJoint(jointDef);
    }

    private void createSpacingJoint(Body body1, Body body2, Sprite sprite, int numLinks) {
        DistanceJointDef jointDef = new DistanceJointDef();
        // The anchors and length set by initialize are replaced. A moves to half of sprite 6's
        // height, in metres, along body 6's local y, and B moves to the tip's origin. The length
        // becomes the overlapped link span times numLinks.
        jointDef.initialize(body1, body2, body1.getWorldCenter(), body2.getWorldCenter());
        jointDef.collideConnected = false;
        float w = sprite.getWidthScaled();
        float h = sprite.getHeightScaled();
        jointDef.localAnchorA.set( 0, ragdoll.getSprite(6).getHeightScaled() / 2 / 50.0f);
        jointDef.localAnchorB.set(0, 0);
        jointDef.length = ( (h-w) * numLinks) / 50.0f * 1.0f;
        physicsWorld.createJoint(jointDef);
    }

    /**
     * Joins the ragdoll body, at half its sprite height in metres, to the +y end of the first link.
     */
    private void createBaseJoint(Body body1, Body body2, Sprite sprite) {
        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.collideConnected = false;
        jointDef.initialize(body1, body2, body1.getWorldCenter());
        float w = sprite.getWidthScaled();
        float h = sprite.getHeightScaled();
        jointDef.localAnchorA.set(0, ragdoll.getSprite(6).getHeightScaled()/2/50.0f);
        jointDef.localAnchorB.set(0, ((h-w)/2) / 50.0f);
        physicsWorld.createJoint(jointDef);
    }

    private void createTipJoint(Body body1, Body body2, Sprite sprite) {
        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.collideConnected = false;
        jointDef.initialize(body1, body2, body1.getWorldCenter());
        float w = sprite.getWidthScaled();
        float h = sprite.getHeightScaled();
        // Uses the same -0.1275 m end of the last link as a hinge, pinned to the tip body's
        // origin.
        jointDef.localAnchorA.set(0, -((h - w) / 2) / 50.0f);
        jointDef.localAnchorB.set(0, 0 );
        physicsWorld.createJoint(jointDef);
    }

    public Body getTipBody(){
        return tipBody;
    }

    public void destroy(){
        for(int i = 0; i < this.sprites.size(); i++){
            Sprite sprite = this.sprites.get(i);
            // Each body is found through its sprite's connector; a sprite without a connector is
            // still detached and disposed.
            PhysicsConnector connector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(sprite);
            if (connector != null) {
                this.physicsWorld.destroyBody(connector.getBody());
                this.physicsWorld.unregisterPhysicsConnector(connector);
            }
            scene.detachChild(sprite);
            sprite.dispose();
        }

        sprites.clear();
        bodies.clear();
        // The ring sprite is detached but not disposed. tipBody is set to null so that a second
        // call skips destroying it.
        this.tipSprite.detachSelf();
        if( this.tipBody != null ){
            physicsWorld.destroyBody(tipBody);
            tipBody = null;
        }

        // keep only the first joint edge of the head body
        JointEdge baseJoint = ragdoll.getBody(6).getJointList().get(0);
        ragdoll.getBody(6).getJointList().clear();
        ragdoll.getBody(6).getJointList().add(baseJoint);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // update list of visible links

        elapsed += (GameStats.getInstance().isSlowMotion()) ? pSecondsElapsed * 0.4f : pSecondsElapsed;
        // One link per 0.01 s of elapsed time. In slow motion, time runs at 0.4x, so a link appears
        // every 0.025 s; for example, 0.035 s shows 3 links.
        final int newCount = (int)Math.floor(this.elapsed / 0.01f);

        // Bounded by sprites.size(), so a long elapsed time cannot index past the last link;
        // visibleCount only ever grows.
        for(int i = visibleCount; i < newCount && i < sprites.size(); i++){
                sprites.get(i).setVisible(true);
                visibleCount++;
        }

        if(visibleCount> 0 && !finished){

            // move ring
            int last = (visibleCount-1);
            float x,y;
            x = sprites.get(last).getX() + sprites.get(last).getWidthScaled()/2;
            y = sprites.get(last).getY();
            y += sprites.get(last).getHeightScaled()/2;
            x += (float) (Math.cos(Math.toRadians(this.angle)) * 16.11f);
            y += (float) (Math.sin(Math.toRadians(this.angle)) * 16.11f);
            x -= tipSprite.getWidthScaled()/2;
            y -= tipSprite.getHeightScaled()/2;

            this.tipSprite.setPosition(x, y);

            // Reaching the last link ends the animation and plays effect 8 once, since finished
            // keeps this block from running again.
            if( last == sprites.size()-1 ){
                finished = true;
                SoundManager.getInstance().playEffect(8);
            }
        }
    }

	/**
	 * Nothing is reset: elapsed, visibleCount and finished keep their values.
	 */
	@Override
	public void reset() {
	}

}
