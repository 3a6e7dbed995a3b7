/*
 * Gives menu tests two helpers. savedFlags reads the stored flags straight from shared
 * preferences, so it checks what was saved rather than what is held in memory. toggles returns the
 * options popup's tiled switches and fails unless there are exactly six.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtera.catzania.Player;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;

import java.util.List;

/** Base of the menu job tests: what the player sees and what the menus store. */
public abstract class MenuPlayer extends Player {

	/** The game's flag file as stored (intro, audio, tutorial). */
	protected boolean[] savedFlags() {
		SharedPreferences p = activity.getSharedPreferences("umr3zp8wer", Context.MODE_PRIVATE);
		// Each key defaults to true, so a flag never written reads as on.
		return new boolean[] {p.getBoolean("s9ifjepcvk", true), p.getBoolean("qtu0zmskff", true), p.getBoolean("ampwiu44fs", true)};
	}

	/** The On/Off tiles of the options popup: intro on, off, audio on, off, tutorial on, off. */
	protected static List<TiledSprite> toggles(Scene options) {
		List<TiledSprite> out = all(options, TiledSprite.class);
		// The index order callers use depends on exactly six tiles.
		assertEquals(6, out.size());
		return out;
	}
}
