/*
 * Singleton that plays the six looping music tracks and fourteen effects held by ResourceManager,
 * mapping integer ids to fields by switch. currentSound records the last loop started, so
 * pauseCurrent and resumeSound, called from the activity's pause and resume, can pause and restart
 * it; stopSound clears it. Playing and checking are gated on FlagStore.isMusicEnabled, effects
 * included, but pausing and stopping are not, so tracks can still be halted after music is turned
 * off. Ids outside the mapped ranges do nothing.
 */
package com.obtera.catzania.sound;

import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.FlagStore;

public class SoundManager {
	
	private static SoundManager instance;
	

	/**
	 * Id of the last loop started, or -1 when there is none to resume.
	 */
	private int currentSound = -1;
	
	
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		
		return instance;
	}
	
	/**
	 * Loop ids 0 to 5 map to the six music tracks
	 */
	public boolean isSoundPlaying(int id) {
		// With music disabled this reports false even if a track is still playing.
		if (FlagStore.getInstance().isMusicEnabled()) {
			ResourceManager res = ResourceManager.getInstance();
			switch (id) {
				case 0:
					return res.musicTrack0.isPlaying();
				case 1:
					return res.musicTrack1.isPlaying();
				case 2:
					return res.musicTrack2.isPlaying();
				case 3:
					return res.musicTrack3.isPlaying();
				case 4:
					return res.musicTrack4.isPlaying();
				case 5:
					return res.musicTrack5.isPlaying();
			}
		}
		
		// Also reached by ids outside 0 to 5.
		return false;
	}
	
	/**
	 * Will play last sound played played
	 */
	public void resumeSound() {
		if (this.currentSound == -1) {
			return;
		}
		
		playLoop(this.currentSound);
	}
	
	/**
	 * Starting a loop leaves any other playing loop untouched, and only the newest id is
	 * remembered, so pauseCurrent later pauses only that one.
	 */
	public void playLoop(int id) {
		if (FlagStore.getInstance().isMusicEnabled()) {
			ResourceManager res = ResourceManager.getInstance();
	
			switch (id) {
				case 0:
					// A released track is skipped silently, but its id is still recorded below.
					if (!res.musicTrack0.isReleased()) {
						res.musicTrack0.play();
					}
					break;
				case 1:
					if (!res.musicTrack1.isReleased()) {
						res.musicTrack1.play();
					}
					break;
				case 2:
					if (!res.musicTrack2.isReleased()) {
						res.musicTrack2.play();
					}
					break;
				case 3:
					if (!res.musicTrack3.isReleased()) {
						res.musicTrack3.play();
					}
					break;
				case 4:
					if (!res.musicTrack4.isReleased()) {
						res.musicTrack4.play();
					}
					break;
				case 5:
					if (!res.musicTrack5.isReleased()) {
						res.musicTrack5.play();
					}
					break;
			}
			
			// Recorded only while music is enabled, and for any id, even one outside 0 to 5;
			// resumeSound then calls playLoop with it again, which plays nothing.
			this.currentSound = id;
		}
	}
	
	/**
	 * Pause current loop (i.e on pause)
	 */
	public void pauseCurrent() {
		if (this.currentSound == -1) {
			return;
		}
		
		// currentSound is kept, so a later resumeSound restarts the same loop from where it
		// paused.
		pauseSound(this.currentSound);
	}
	

	
	/**
	 * Effect ids 0 to 13 map to the fourteen sound effects
	 */
	public void playEffect(int id) {
		// Effects use the music flag too; unlike loops, they have no released check.
		if (FlagStore.getInstance().isMusicEnabled()) {
			ResourceManager res = ResourceManager.getInstance();
			switch (id) {
				case 0:
					res.effect0.play();
					break;
				case 1:
					res.effect1.play();
					break;
				case 2:
					res.effect2.play();
					break;
				case 3:
					res.effect3.play();
					break;
				case 4:
					res.effect4.play();
					break;
				case 5:
					res.effect5.play();
					break;
				case 6:
					res.effect6.play();
					break;
				case 7:
					res.effect7.play();
					break;
				case 8:
					res.effect8.play();
					break;
				case 9:
					res.effect9.play();
					break;
				case 10:
					res.effect10.play();
					break;
				case 11:
					res.effect11.play();
					break;
				case 12:
					res.effect12.play();
					break;
				case 13:
					res.effect13.play();
					break;
			}
		}
	}
	
	/**
	 * Pauses the given loop, keeping its position and the current loop
	 */
	public void pauseSound(int id) {
		ResourceManager res = ResourceManager.getInstance();
	
		switch (id) {
			case 0:
				// The playing check skips a track that is already paused or stopped.
				if (!res.musicTrack0.isReleased() && res.musicTrack0.isPlaying()) {
					res.musicTrack0.pause();
				}
				break;
			case 1:
				if (!res.musicTrack1.isReleased() && res.musicTrack1.isPlaying()) {
					res.musicTrack1.pause();
				}
				break;
			case 2:
				if (!res.musicTrack2.isReleased() && res.musicTrack2.isPlaying()) {
					res.musicTrack2.pause();
				}
				break;
			case 3:
				if (!res.musicTrack3.isReleased() && res.musicTrack3.isPlaying()) {
					res.musicTrack3.pause();
				}
				break;
			case 4:
				if (!res.musicTrack4.isReleased() && res.musicTrack4.isPlaying()) {
					res.musicTrack4.pause();
				}
				break;
			case 5:
				if (!res.musicTrack5.isReleased() && res.musicTrack5.isPlaying()) {
					res.musicTrack5.pause();
				}
				break;
		}
	}
	
	/**
	 * Stops the given loop, rewinds it and clears the current loop
	 */
	public void stopSound(int id) {
		ResourceManager res = ResourceManager.getInstance();
		// Cleared for any id: with currentSound at 2, stopSound(4) sets it to -1 while track 2
		// plays on, and pauseCurrent will no longer pause it.
		this.currentSound = -1;
		
		switch (id) {
			case 0:
				// Only a playing track is rewound; a track already paused by pauseSound keeps its
				// position, so a later playLoop continues mid-track.
				if (!res.musicTrack0.isReleased() && res.musicTrack0.isPlaying()) {
					res.musicTrack0.pause();
					res.musicTrack0.seekTo(0);
				}
				break;
			case 1:
				if (!res.musicTrack1.isReleased() && res.musicTrack1.isPlaying()) {
					res.musicTrack1.pause();
					res.musicTrack1.seekTo(0);
				}
				break;
			case 2:
				if (!res.musicTrack2.isReleased() && res.musicTrack2.isPlaying()) {
					res.musicTrack2.pause();
					res.musicTrack2.seekTo(0);
				}
				break;
			case 3:
				if (!res.musicTrack3.isReleased() && res.musicTrack3.isPlaying()) {
					res.musicTrack3.pause();
					res.musicTrack3.seekTo(0);
				}
				break;
			case 4:
				if (!res.musicTrack4.isReleased() && res.musicTrack4.isPlaying()) {
					res.musicTrack4.pause();
					res.musicTrack4.seekTo(0);
				}
				break;
			case 5:
				if (!res.musicTrack5.isReleased() && res.musicTrack5.isPlaying()) {
					res.musicTrack5.pause();
					res.musicTrack5.seekTo(0);
				}
				break;
		}
	}
}
