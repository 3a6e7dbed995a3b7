/*
 * Places a batch of 10 sprites of 41.6 by 50, spaced 3000 to 8000 times the item spacing beyond
 * the texture width, each playing the frame list and durations from LevelTables.
 */
package com.obtera.catzania.spawn;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.data.LevelTables;
import com.obtera.catzania.gamestate.GameStats;

import org.andengine.entity.sprite.AnimatedSprite;

public class RangeAnimSpawner extends SpriteSpawner
{
	@Override
	public void spawn()
	{
		float previousX = 0;
		float width = texture.getWidth();

		// Continuing from the last sprite's x lets a new batch extend the row; an empty list
		// starts at 0.
		if (!sprites.isEmpty())
		{
			previousX = getLastSprite().getX();
		}
		
		for (int i = 0; i < 10; i++)
		{
			GameStats gs = GameStats.getInstance();
			
			float actualX = previousX + width + MathUtil.random((int)(3000 * gs.getItemSpacing()), (int)(8000 * gs.getItemSpacing()));
			float Y = 900 + (int)Math.ceil(Math.random() * 350);
			
			AnimatedSprite sprite = (AnimatedSprite)pool.obtainPoolItem();
			sprite.setPosition(actualX, MainActivity.screenHeight - Y);
			sprite.setSize(41.6f, 50);
			
			sprite.setCullingEnabled(true);
			sprite.setZIndex(5);
			
			sprite.animate(LevelTables.bonusFrameDurations, LevelTables.bonusFrames);
			
			scene.attachChild(sprite);
			sprites.add(sprite);
			previousX = actualX;
		}
		
		scene.sortChildren();
	}

}
