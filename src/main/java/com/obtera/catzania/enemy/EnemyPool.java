/*
 * Pool that hands FlyingSprite instances to EnemySpawner. SpritePool manages the minimum and
 * growth sizes, and createSprite builds each new item.
 */
package com.obtera.catzania.enemy;

import com.obtera.catzania.spawn.SpritePool;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/*
    Pool класс FlyingSprite. createSprite создает новый экземпляр FlyingSprite.
*/

class EnemyPool extends SpritePool {

    final EnemySpawner owner;

    EnemyPool(EnemySpawner owner, int minimum, int grow, ITiledTextureRegion region, VertexBufferObjectManager bufferManager) {
        super(minimum, grow, region, bufferManager);
        this.owner = owner;
    }

    @Override
    protected AnimatedSprite createSprite() {
        // Built at (0,0); EnemySpawner.spawn sets its position, target and size after obtaining it
        // from the pool.
        return new FlyingSprite(0, 0, region, bufferManager);
    }
}
