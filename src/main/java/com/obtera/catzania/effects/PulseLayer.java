/*
 * Builds the pulse overlay: a scene holding one sprite whose alpha loops from 1 down to 0.5 and
 * back. EffectsLayer.showPulseLayer shows it as the game scene's child scene. init creates the
 * sprite and stores it in the owner's pulseSprite field before attaching it here.
 */
package com.obtera.catzania.effects;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.gameplay.dialog.AbstractCameraMenuScene;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/*
    Определяет графический слой и позиционирует его на сцене для эффекта <Pulse>. Наибольший z. Эффект - пульсация
 прозрачности спрайта. Слой определяется как оверлей (setChildScene(pulseLayer)).
 */

class PulseLayer extends AbstractCameraMenuScene {

    /**
     * The EffectsLayer whose pulseSprite field receives the sprite built in init.
     */
    final EffectsLayer owner;

    PulseLayer(EffectsLayer owner) {
        this.owner = owner;
    }

    @Override
    public int getSceneId() {
        return -1;
    }



    /*
        ========    Загрузка графических компонентов.   ========
     */

    @Override
    public void init() {
        // Создание спрайта.
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();
        // Width is fixed at 900, while height follows MainActivity.screenHeight.
        owner.pulseSprite = new Sprite(0.f, 0.f, 900, MainActivity.screenHeight, ResourceManager.getInstance().pulseSpriteRegion, vbom);
        // One cycle lasts 0.4 + 0.4 = 0.8 s and repeats without end, because the
        // LoopEntityModifier is given no count.
        owner.pulseSprite.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(
                        new AlphaModifier(0.4f, 1f, 0.5f),
                        new AlphaModifier(0.4f, 0.5f, 1f)
                )
        ));
        owner.pulseSprite.setVisible(true);
        owner.pulseSprite.setIgnoreUpdate(false);
        owner.pulseSprite.setZIndex(60); // Поставить на самый верх.
        attachChild(owner.pulseSprite);
    }

    /**
     * Left empty, so a back press does nothing here; the overlay is removed through
     * EffectsLayer.hidePulseLayer.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void dispose() {

    }
}
