/*
 * Animated sprite used for the ragdoll's root part. It keeps a reference to its owning CatRagdoll
 * and, on each managed update, first advances the animation and then updates the scene camera.
 */
package com.obtera.catzania.g.rope;

import com.obtera.catzania.scene.SceneManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class CatSprite extends AnimatedSprite
{

	// ===========================================================
	// Fields
	// ===========================================================

	final CatRagdoll owner;

	// ===========================================================
	// Constructors
	// ===========================================================
	CatSprite(CatRagdoll catRagdoll, float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.owner = catRagdoll;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		// The camera is updated with a fixed 0.001 seconds rather than pSecondsElapsed, so the
		// call runs once per update of this sprite.
		SceneManager.getInstance().getCamera().onUpdate(0.001f);
	}

}
