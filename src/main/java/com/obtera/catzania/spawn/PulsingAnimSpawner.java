/*
 * Places a batch of 10 sprites far apart to the right of the last one, each playing its frames at
 * 60 ms and pulsing in scale without end.
 */
package com.obtera.catzania.spawn;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.MathUtil;
import com.obtera.catzania.gamestate.GameStats;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class PulsingAnimSpawner extends SpriteSpawner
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
		
		for (int i = 0; i < 10; i++)
		{
			GameStats gs = GameStats.getInstance();
			
			// Spacing of 3000 to 8000 times the item spacing beyond the texture width makes these
			// far sparser than the 15-sprite batches.
			float actualX = previousX + width + MathUtil.random((int)(3000 * gs.getItemSpacing()), (int)(8000 * gs.getItemSpacing()));
			// Y falls between 900 and 1250, since ceil of a roll below 1 times 350 gives 0 to 350;
			// the sprite's y is screenHeight minus Y.
			float Y = 900 + (int)Math.ceil(Math.random() * 350);
			
			AnimatedSprite sprite = (AnimatedSprite)pool.obtainPoolItem();
			sprite.setPosition(actualX, MainActivity.screenHeight - Y);
			sprite.setSize(47, 50);
			
			sprite.setCullingEnabled(true);
			sprite.setZIndex(5);
			
			sprite.animate(60);
			
			// A pooled sprite may carry a pulse loop from an earlier spawn, so clearing first
			// leaves exactly one; the loop grows to 1.2 in 0.3 s and shrinks back in 0.3 s.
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
