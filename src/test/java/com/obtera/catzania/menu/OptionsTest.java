/*
 * Checks that the Options switches save their flags at once and that the audio switch stops or
 * starts the menu music immediately. The toggles come in pairs (intro, audio, tutorial; On then
 * Off), and tapping one side flips the tile indices of both.
 */
package com.obtera.catzania.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.OptionsScene;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

import java.util.List;

/** The Options switches change and save their flags; AUDIO stops and starts the menu music at once. */
public class OptionsTest extends MenuPlayer {

	@Test
	public void switchesChangeAndSaveFlagsAndAudioActsAtOnce() {
		toMenu();
		// Menu music is playing before any switch is touched.
		assertTrue(ResourceManager.getInstance().musicTrack0.isPlaying());
		OptionsScene options = (OptionsScene) open(6);
		List<TiledSprite> t = toggles(options);
		assertEquals("INTRO shows On", 0, t.get(0).getCurrentTileIndex());
		// Taps go to the Off tiles of intro, tutorial and audio, in that order.
		tap(t.get(1));
		tap(t.get(5));
		tap(t.get(3));
		assertArrayEquals(new boolean[] {false, false, false}, savedFlags());
		assertFalse("music stops at once", ResourceManager.getInstance().musicTrack0.isPlaying());
		// Selected shows tile 0, so after Off is chosen the On tile shows 1 and the Off tile shows
		// 0.
		assertEquals("INTRO shows Off", 1, t.get(0).getCurrentTileIndex());
		assertEquals(0, t.get(1).getCurrentTileIndex());
		// Audio On saves the flag and restarts the music.
		tap(t.get(2));
		assertArrayEquals(new boolean[] {false, true, false}, savedFlags());
		assertTrue("music starts at once", ResourceManager.getInstance().musicTrack0.isPlaying());
	}
}
