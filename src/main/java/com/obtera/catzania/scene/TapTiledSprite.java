package com.obtera.catzania.scene;

import com.obtera.catzania.effects.EffectsLayer;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TapTiledSprite extends TiledSprite {

    final GameScene owner;

    TapTiledSprite(final GameScene owner, final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTextureRegion,
            final VertexBufferObjectManager pSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
        this.owner = owner;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Toggles once per touch, on action down only, and consumes that event. Moves and ups
        // return false and pass through. Like the pause button, it leaves an open dialog alone.
        if (pSceneTouchEvent.isActionDown() && (!owner.hasChildScene() || EffectsLayer.getInstance().isPulseLayerShown())) {
            owner.toggleSlowMotion();
            return true;
        }
        return false;
    }
}
