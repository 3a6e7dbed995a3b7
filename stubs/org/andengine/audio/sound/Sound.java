/* Stand-in for AndEngine GLES2 (org.andengine.audio.sound.Sound): a sound effect that keeps its state as data and makes no sound. */
package org.andengine.audio.sound;

public class Sound
{
	private boolean mPlaying;

	public void play()
	{
		this.mPlaying = true;
	}
}
