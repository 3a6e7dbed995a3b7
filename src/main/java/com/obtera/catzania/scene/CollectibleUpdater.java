package com.obtera.catzania.scene;

import com.obtera.catzania.control.AngleUtil;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.gamestate.spawn.CoinSpawner;
import com.obtera.catzania.sound.SoundPlayer;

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
        // An empty coin list also stops spawning, since spawning sits inside this check.
        if (!CoinSpawner.getInstance().getActiveCoins().isEmpty()) {
            for (int i = 0; i < CoinSpawner.getInstance().getActiveCoins().size(); i++) {

                final AnimatedSprite c = (AnimatedSprite) CoinSpawner.getInstance().getActiveCoins().get(i);

                // At most one coin leaves the list per frame, either recycled from behind or
                // collected; the break stops iterating over the changed list.
                if (owner.player.getPart(0).getX() - c.getX() > 1800) {
                    CoinSpawner.getInstance().recycle(c);
                    break;
                }

                // Collection needs fuel. It adds 200 points and one coin and refreshes both HUD
                // labels.
                if (GameStats.getInstance().hasFuel() && owner.player.getPart(0).collidesWith(c)) {

                    SoundPlayer.getInstance().playEffect(2);

                    GameStats.getInstance().addScore(200);
                    GameStats.getInstance().addCoin();
                    owner.scoreText.setText(Integer.toString(GameStats.getInstance().getScore()));
                    owner.bonusText.setText(Integer.toString(GameStats.getInstance().getCoins()));
                    CoinSpawner.getInstance().recycle(c);
                    break;
                }

                else if (owner.player.attracts(c)) {
                    // A touching coin is collected, not pulled. The pull moves coins toward part 0
                    // at 1200 px per second, one fifth of that while flying: 20 px or 4 px in a
                    // 1/60 s frame.
                    final float degreeAngle = AngleUtil.angleOf(owner.player.getPart(0).getX() - c.getX(), owner.player.getPart(0).getY() - c.getY());
                    final float delta = GameStats.getInstance().isFlying() ? pSecondsElapsed * 0.2f : pSecondsElapsed;
                    final float x = (float) (Math.cos(Math.toRadians(degreeAngle)) * 1200 * delta);
                    final float y = (float) (Math.sin(Math.toRadians(degreeAngle)) * 1200 * delta);
                    c.setPosition(c.getX() + x, c.getY() + y);
                }
            }

            final Sprite lastCoin = CoinSpawner.getInstance().getLast();
            // A new coin spawns when the last coin is less than 1800 px ahead.
            if (lastCoin != null && lastCoin.getX() - owner.player.getPart(0).getX() < 1800) {
                CoinSpawner.getInstance().spawn();
            }
        }
    }

    @Override
    public void reset() {
    }
}
