/*
 * Places a batch of just 3 sprites very far apart, 50000 to 80000 times the item spacing beyond
 * the texture width, each pulsing in scale but with no frame animation started.
 */
package com.obtera.catzania.spawn;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.gamestate.GameStats;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class PulsingSpawner extends SpriteSpawner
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
		
		for (int i = 0; i < 3; i++)
		{
			GameStats gs = GameStats.getInstance();
			
			float actualX = previousX + width + MathUtil.random((int)(50000 * gs.getItemSpacing()), (int)(80000 * gs.getItemSpacing()));
			// Y falls between 900 and 1250, and the sprite's y is screenHeight minus that.
			float Y = 900 + (int)Math.ceil(Math.random() * 350);
			
			AnimatedSprite sprite = (AnimatedSprite)pool.obtainPoolItem();
			sprite.setPosition(actualX, MainActivity.screenHeight - Y);
			sprite.setSize(51, 50);
			
			sprite.setCullingEnabled(true);
			sprite.setZIndex(5);
			
			// Clearing first keeps a reused sprite to one pulse loop: scale 1 to 1.2 over 0.3 s
			// and back, repeating every 0.6 s.
			sprite.clearEntityModifiers();
			sprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.3f, 1, 1.2f),
					new ScaleModifier(0.3f, 1.2f, 1))));
			
			scene.attachChild(sprite);
			sprites.add(sprite);
			previousX = actualX;
		}
		
		scene.sortChildren();
	}

}
