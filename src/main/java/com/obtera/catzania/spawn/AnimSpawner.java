/*
 * Places a batch of 15 animated sprites from the pool in a row, each further right than the last
 * and at a random height, and attaches them to the scene.
 */
package com.obtera.catzania.spawn;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.data.LevelTables;
import com.obtera.catzania.gamestate.GameStats;

import org.andengine.entity.sprite.AnimatedSprite;

public class AnimSpawner extends SpriteSpawner
{
	@Override
	public void spawn()
	{
		float previousX = 0;
		float width = texture.getWidth();
		
		if (!sprites.isEmpty())
		{
			previousX = getLastSprite().getX();
		}
		
		for (int i = 0; i < 15; i++)
		{
			GameStats gs = GameStats.getInstance();
			
			// The gap between left edges is the texture width plus a MathUtil.random value between
			// 60 and 1000 times the item spacing; e.g. width 50, spacing 1 and a roll of 400 put
			// the next sprite 450 further right.
			float actualX = previousX + width + MathUtil.random((int)(60 * gs.getItemSpacing()), (int)(1000 * gs.getItemSpacing()));
			float Y = 900 + (int)Math.ceil(Math.random() * 350);
			
			AnimatedSprite sprite = (AnimatedSprite)pool.obtainPoolItem();
			sprite.setPosition(actualX, MainActivity.screenHeight - Y);
			sprite.setSize(56, 50);
			
			sprite.setCullingEnabled(true);
			sprite.setZIndex(5);
			
			sprite.animate(LevelTables.coinFrameDurations);
			
			scene.attachChild(sprite);
			sprites.add(sprite);
			previousX = actualX;
		}
		
		scene.sortChildren();
	}
}
