/*
 * Builds the tint overlay: a scene with one 900-wide, screen-high rectangle colored with
 * LightOverlay.color. The rectangle is stored in the owner's tintRectangle so that
 * EffectsLayer.showTintLayer can fade its alpha.
 */
package com.obtera.catzania.effects;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.data.LightOverlay;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.gameplay.dialog.AbstractCameraMenuScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TintLayer extends AbstractCameraMenuScene {

    final EffectsLayer owner;

    TintLayer(EffectsLayer effectsLayer) {
        owner = effectsLayer;
    }

    @Override
    public int getSceneId() {
        return -1;
    }

    @Override
    public void init() {
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();
        owner.tintRectangle = new Rectangle(0.f, 0.f, 900, MainActivity.screenHeight, vbom);
        // The alpha set here is overwritten once showTintLayer runs its AlphaModifier from 0.2 to
        // 0.5.
        owner.tintRectangle.setColor(LightOverlay.color);
        attachChild(owner.tintRectangle);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void dispose() {

    }
}
