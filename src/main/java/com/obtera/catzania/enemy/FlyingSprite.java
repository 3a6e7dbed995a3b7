/*
 * Sprite that flies through a chain of waypoints, each 600 units right of the last and at a random
 * height. On every updateMovement call it eases its velocity toward a desired value by a fixed
 * step. The disabled flag is only stored and read back here.
 */
package com.obtera.catzania.enemy;

import com.badlogic.gdx.math.Vector2;
import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FlyingSprite extends AnimatedSprite {

    private boolean disabled = false;
    private Vector2 targetPosition = new Vector2();
    private Vector2 desiredVelocity = new Vector2();
    private Vector2 currentVelocity = new Vector2();

    public FlyingSprite(float pX, float pY, final ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void updateMovement(float delta) {
        // Новая цель выбирается, когда текущая достигнута или осталась позади.
        if(targetPosition.dst(mX, mY) <= 50 || targetPosition.x <= mX) {
            targetPosition.x = targetPosition.x + 600;
            targetPosition.y = MainActivity.screenHeight - (MathUtil.random(700, 1050));
            desiredVelocity.x = MathUtil.random(300, 500);
        }
        // The desired vertical speed equals the remaining gap, so it shrinks as the sprite nears
        // the target height.
        desiredVelocity.y = targetPosition.y - mY;

        // Velocity changes by 5 per call, not per second: from rest, reaching 300 takes 60 calls.
        if(currentVelocity.x < desiredVelocity.x) {
            currentVelocity.x += 5f;
        } else if(currentVelocity.x > desiredVelocity.x) {
            currentVelocity.x -= 5f;
        }
        if(currentVelocity.y < desiredVelocity.y) {
            currentVelocity.y += 5f;
        } else if(currentVelocity.y > desiredVelocity.y) {
            currentVelocity.y -= 5f;
        }

        // Position advances by velocity times delta, so EnemySpawner's scaled delta slows the
        // flight but not the velocity easing.
        setX(mX + (currentVelocity.x * delta));
        setY(mY + (currentVelocity.y * delta));
    }

    public void setTargetPosition(float x, float y) {
        this.targetPosition.x = x;
        this.targetPosition.y = y;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void disable() {
        disabled = true;
    }

    public void enable() {
        disabled = false;
    }

}
