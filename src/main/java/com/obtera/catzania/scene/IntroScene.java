/*
 * Plays a one-way animated intro in five chained stages and then hands off to either the tutorial
 * or the game. Each add method builds one stage, stores its picture in sprites and registers
 * modifiers. Each chain ends with a listener that detaches the finished entities and calls the
 * next add method. The order is init → addIntroSprite → addFadeRectangles → addSecondSprite →
 * addThirdSprite → addFadeOutOverlay → startTimer → startTutorial or startIngame. Sounds are
 * started and stopped along the way, and dispose persists a flag through FlagStore.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class IntroScene extends AbstractMenuScene {
	/**
	 * One slot per stage, indices 0 to 4 in play order. The listeners and cleanup runnables read
	 * these slots to detach the finished picture, so each slot must be filled before its listener
	 * fires.
	 */
	Sprite[] sprites = new Sprite[5];

	/**
	 * Stage one shows a 1728-wide picture and pans it across, then after about 7 seconds in total
	 * (1 + 5 + 1) hands over to IntroSpriteFinishedListener.
	 */
	private void addIntroSprite() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		// Centres the 486-high picture vertically. For example, with a screenHeight of 600 it sits
		// at y = 57.
		sprites[0] = new Sprite(0, (MainActivity.screenHeight - 486)*0.5f, 1728, 486, res.introSprites[0], mgr);

		attachChild(sprites[0]);

		// After a 1 s pause, moves x from 0 to 900 − 1728 = −828 over 5 s, so the picture's right
		// edge ends at x = 900. The final 1 s delay carries the listener that moves to the next
		// stage.
		sprites[0].registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1),
			new MoveXModifier(5, 0, 900-sprites[0].getWidthScaled()),
			new DelayModifier(1, new IntroSpriteFinishedListener(this))
		));

		// The sound started here is stopped by IntroSpriteFinishedListener using the same id.
		SoundManager.getInstance().playLoop(4);
	}

	/**
	 * Stage two reveals a tall picture from behind two black halves that split apart like
	 * curtains. The picture then slides and zooms. After 11.5 s (3 + 5 + 1 + 1.5 + 1)
	 * IntroRectangleListener moves on and removes all three entities.
	 */
	final void addFadeRectangles() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		Rectangle leftFade = new Rectangle(0, 0, 900*0.5f, MainActivity.screenHeight, mgr);
		leftFade.setColor(Color.BLACK);
		// After 1 s the left half, 450 wide, slides from x = 0 to x = −450 in 0.5 s. The right
		// half mirrors it, from 450 to 900.
		leftFade.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1),
			new MoveXModifier(0.5f, 0, -leftFade.getWidthScaled())
		));

		Rectangle rightFade = new Rectangle(900*0.5f, 0, 900*0.5f, MainActivity.screenHeight, mgr);
		rightFade.setColor(Color.BLACK);
		rightFade.registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1),
			new MoveXModifier(0.5f, rightFade.getX(), 900)
		));

		// Starts with the 1107-high picture's bottom on the screen's bottom edge. With a
		// screenHeight of 600 that is y = −507. It then slides down to y = 0 and scales from 1 to
		// 1.5.
		sprites[1] = new Sprite(0, MainActivity.screenHeight - 1107, 900, 1107, res.introSprites[1], mgr);
		sprites[1].registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(3),
			new MoveYModifier(5, sprites[1].getY(), 0),
			new DelayModifier(1),
			new ScaleModifier(1.5f, 1f, 1.5f),
			new DelayModifier(1, new IntroRectangleListener(this, leftFade, rightFade))
		));

		// The picture is attached before the rectangles, so the black halves draw over it until
		// they slide away.
		attachChild(sprites[1]);
		attachChild(leftFade);
		attachChild(rightFade);

		SoundManager.getInstance().playEffect(12);
	}

	/**
	 * Stage three shows a still picture for 2.5 s, after which IntroSecondSpriteListener detaches
	 * it and calls addThirdSprite.
	 */
	final void addSecondSprite() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		sprites[2] = new Sprite(0, (MainActivity.screenHeight - 506)*0.5f, 900, 506, res.introSprites[2], mgr);
		sprites[2].registerEntityModifier(new DelayModifier(2.5f, new IntroSecondSpriteListener(this)));

		attachChild(sprites[2]);

		SoundManager.getInstance().playEffect(13);
	}

	/**
	 * Stage four starts at y = 0 and slides the tall picture up until its bottom meets the
	 * screen's bottom, over 5 s after a 1.2 s pause. After 7.2 s in total IntroThirdSpriteListener
	 * moves on.
	 */
	final void addThirdSprite() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		sprites[3] = new Sprite(0, 0, 900, 1107, res.introSprites[3], mgr);
		sprites[3].registerEntityModifier(new SequenceEntityModifier(
			new DelayModifier(1.2f),
			new MoveYModifier(5, 0, MainActivity.screenHeight-1107),
			new DelayModifier(1, new IntroThirdSpriteListener(this))
		));

		attachChild(sprites[3]);

		// The loop started here is stopped by IntroTimerCallback when the intro ends.
		SoundManager.getInstance().playLoop(5);
	}

	/**
	 * Final stage: a full-screen black rectangle fades from opaque to clear over 3 s, revealing
	 * the last picture. The picture's 4.5 s delay then fires IntroFadeListener.
	 */
	final void addFadeOutOverlay() {
		final ResourceManager res = ResourceManager.getInstance();
		final VertexBufferObjectManager mgr = SceneManager.getInstance().getVertexBufferObjectManager();

		Rectangle fadeOut = new Rectangle(0, 0, 900, MainActivity.screenHeight, mgr);
		fadeOut.setColor(Color.BLACK);
		fadeOut.registerEntityModifier(new AlphaModifier(3, 1, 0));

		sprites[4] = new Sprite(0, (MainActivity.screenHeight - 506)*0.5f, 900, 506, res.introSprites[4], mgr);
		sprites[4].registerEntityModifier(new DelayModifier(4.5f, new IntroFadeListener(this, fadeOut)));

		attachChild(sprites[4]);
		// Attached after the picture so the black overlay draws on top of it while it fades.
		attachChild(fadeOut);
	}

	/**
	 * Sets the loading scene's target first and then switches to scene id 1. startTutorial follows
	 * the same pattern.
	 */
	final void startIngame() {
		SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Ingame);
		SceneManager.getInstance().switchScene(1);
	}
	
	final void startTutorial() {
		SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Tutorial);
		SceneManager.getInstance().switchScene(1);
	}
	
	/**
	 * The TimerHandler fires IntroTimerCallback once, one second after the last stage ends.
	 */
	final void startTimer() {
		registerUpdateHandler(new TimerHandler(1f, new IntroTimerCallback(this)));
	}

	@Override
	public int getSceneId() {
		return 13;
	}

	@Override
	public void init() {
		addIntroSprite();
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Removes the pending timer and every child, then records through FlagStore that the intro is
	 * disabled and saves that flag.
	 */
	@Override
	public void dispose() {
		clearUpdateHandlers();
		detachChildren();

		FlagStore.getInstance().setIntroEnabled(false);
		FlagStore.getInstance().save();
	}
}
