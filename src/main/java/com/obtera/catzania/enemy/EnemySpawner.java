/*
 * Spawns groups of one or two FlyingSprites behind the tracked CatRagdoll and removes them once
 * they fly far enough ahead. start must run before onUpdate to set the scene and pool, and
 * setTrack must supply a ragdoll, since spawn and onUpdate read its sprite at index 0. onUpdate
 * scales delta down while the game is thrown or in slow motion. It counts toward the next group
 * only while no enemy is active, and it moves each enemy along its waypoints.
 */
package com.obtera.catzania.enemy;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.data.LevelTables;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.g.rope.CatRagdoll;
import com.obtera.catzania.spawn.SpriteSpawner;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EnemySpawner extends SpriteSpawner implements IUpdateHandler {

    private CatRagdoll track;

    /**
     * Accumulates scaled seconds and goes back to 0 on each spawn.
     */
    private float spawnTimer;
    private float spawnInterval;

    @Override
    public void spawn() {
        int count = MathUtil.random(1, 2);
        for(int i = 0; i < count; i++) {
            // Example: with the ragdoll's sprite at x 2000, the enemy starts at -800 + 2000 =
            // 1200, which is 800 units to its left.
            float x = -1000 * 0.8f + (track.getSprite(0).getX());
            float y = MathUtil.random(700, 1050);
            FlyingSprite flyingSprite = (FlyingSprite) pool.obtainPoolItem();
            flyingSprite.enable();
            // Height is flipped against screenHeight: with screenHeight 1280 and y 900, the sprite
            // sits at 380.
            flyingSprite.setPosition(x, MainActivity.screenHeight - y);
            // The target equals the start, so the first updateMovement finds it within 50 and
            // picks a new waypoint at once.
            flyingSprite.setTargetPosition(x, MainActivity.screenHeight - y);
            // 140 × 0.8 and 125 × 0.8 cast to int give 112 by 100.
            flyingSprite.setSize((int)(140 * 0.8f), (int)(125 * 0.8f));
            flyingSprite.setCullingEnabled(true);
            flyingSprite.setZIndex(6);
            flyingSprite.animate(LevelTables.enemyFrameDurations, LevelTables.enemyFrames);
            scene.attachChild(flyingSprite);
            sprites.add(flyingSprite);
        }
        scene.sortChildren();
    }

    public void setTrack(CatRagdoll track) {
        this.track = track;
    }

    @Override
    public void start(Scene scene, ITiledTextureRegion texture, VertexBufferObjectManager bufferManager) {
        this.scene = scene;
        this.texture = texture;
        this.bufferManager = bufferManager;

        pool = new EnemyPool(this, 10, 1, texture, bufferManager);
        pool.batchAllocatePoolItems(10);
        sprites.clear();
        // The first group comes after 5 scaled seconds; later gaps are drawn from
        // MathUtil.random(9, 20).
        spawnInterval = 5;
    }

    @Override
    public void onUpdate(float delta) {
        // Thrown is checked first, so it wins over slow motion: 0.1 against 0.2 speed.
        if(GameStats.getInstance().isThrown()) {
            delta *= 0.1f;
        } else if(GameStats.getInstance().isSlowMotion()) {
            delta *= 0.2f;
        }

        // The next group waits until every active enemy has been removed.
        if(sprites.isEmpty()) {
            spawnTimer += delta;
            if(spawnTimer >= spawnInterval) {
                spawnTimer = 0;
                spawnInterval = MathUtil.random(9, 20);
                spawn();
            }
        }

        FlyingSprite flyingSprite;
        for(int i = 0; i < sprites.size(); i++) {
            flyingSprite = (FlyingSprite)sprites.get(i);
            flyingSprite.updateMovement(delta);
            // Example: with the ragdoll at 2000, an enemy past x 3800 is removed. Since it starts
            // 800 behind, it has to gain 2600 on the ragdoll.
            float offset = flyingSprite.getX() - track.getSprite(0).getX();
            if(offset > 1800){
                removeSprite(flyingSprite);
                // The loop stops after one removal, so at most one enemy leaves per frame, and
                // enemies after it are not moved that frame.
                break;
            }
        }
    }

    @Override
    public void reset() {

    }
}
