/*
 * Per-frame handler for the animated coin sprites from the spawner registry. It drops coins more
 * than 1800 px behind the player, collects a touching coin while a magnet is active, and pulls
 * coins in range toward the player. Once the last coin is within 1800 px ahead, it spawns another.
 * The loop ends after any removal, so at most one coin is dropped or collected per frame.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.spawn.SpawnerRegistry;
import com.obtera.catzania.sound.SoundManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

class CollectibleUpdater implements IUpdateHandler {

    final GameScene owner;

    CollectibleUpdater(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // An empty list also skips spawning, so new coins here need at least one existing coin.
        if (!SpawnerRegistry.getAnimSpawner().getSprites().isEmpty()) {
            for (int i = 0; i < SpawnerRegistry.getAnimSpawner().getSprites().size(); i++) {

                final AnimatedSprite c = SpawnerRegistry.getAnimSpawner().getSprites().get(i);

                // For example, with the player at 3000 and a coin at 1100, the gap is 1900, which
                // is over 1800, so the coin is removed.
                if (owner.player.getSprite(0).getX() - c.getX() > 1800) {
                    SpawnerRegistry.getAnimSpawner().removeSprite(c);
                    break;
                }

                // Collection needs a magnet. It adds 200 points and one coin and refreshes both HUD
                // labels.
                if (GameStats.getInstance().hasMagnet() && owner.player.getSprite(0).collidesWith(c)) {

                    SoundManager.getInstance().playEffect(2);

                    GameStats.getInstance().addScore(200);
                    GameStats.getInstance().addCoin();
                    owner.scoreText.setText(Integer.toString(GameStats.getInstance().getScore()));
                    owner.coinsText.setText(Integer.toString(GameStats.getInstance().getCoins()));
                    SpawnerRegistry.getAnimSpawner().removeSprite(c);
                    break;
                }

                else if (owner.player.isInRangeOf(c)) {
                    // A touching coin is collected, not pulled. The pull moves coins toward part 0
                    // at 1200 px per second, one fifth of that in slow motion: 20 px or 4 px in a
                    // 1/60 s frame.
                    final float degreeAngle = MathUtil.getAngle(owner.player.getSprite(0).getX() - c.getX(), owner.player.getSprite(0).getY() - c.getY());
                    final float delta = GameStats.getInstance().isSlowMotion() ? pSecondsElapsed * 0.2f : pSecondsElapsed;
                    final float x = (float) (Math.cos(Math.toRadians(degreeAngle)) * 1200 * delta);
                    final float y = (float) (Math.sin(Math.toRadians(degreeAngle)) * 1200 * delta);
                    c.setPosition(c.getX() + x, c.getY() + y);
                }
            }

            final Sprite lastCoin = SpawnerRegistry.getAnimSpawner().getLastSprite();
            // At most one spawn happens per frame, and only while the last coin is under 1800 px
            // ahead of the player; a null last sprite skips it.
            if (lastCoin != null && lastCoin.getX() - owner.player.getSprite(0).getX() < 1800) {
                SpawnerRegistry.getAnimSpawner().spawn();
            }
        }
    }

    @Override
    public void reset() {
    }
}
