/*
 * Splash screen: a white background with a 500 by 246 logo centred vertically, plus a one-shot
 * TimerHandler whose SplashTimerCallback sends the game on to the menu. The back button is ignored
 * here. dispose removes the logo and every update handler.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class SplashScene extends AbstractMenuScene {
    private Sprite logoSprite;

    @Override
    public int getSceneId() {
        return 0;
    }

    @Override
    public void init() {
        Engine ae = SceneManager.getInstance().getEngine();
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();

        // Set background color
        this.setBackground(new Background(Color.WHITE));

        // Centres the 246-high logo vertically; for example, a screenHeight of 720 gives (720 -
        // 246) * 0.5 = 237.
        float y = (MainActivity.screenHeight - 246.0f) * 0.5f;
        logoSprite = new Sprite(200f, y, 500f, 246f, ResourceManager.getInstance().logoTexture, vbom);
        this.attachChild(logoSprite);

        // Add 3 sec timer handler to switch to the menu through the loading scene
        registerUpdateHandler(new TimerHandler(3.0f, new SplashTimerCallback(this, ae)));
    }

    @Override
    public void onBackPressed() {
        // This screen disable back button
    }

    @Override
    public void dispose() {
        logoSprite.detachSelf();
        logoSprite.dispose();
        // Clearing the update handlers also drops the TimerHandler if it has not fired yet, so a
        // disposed splash does not start the menu switch.
        this.clearUpdateHandlers();
    }
}
