/* Stand-in for AndEngine GLES2 (org.andengine.audio.music.Music): a music track that keeps its state (playing, looping, position set by seekTo) as data and makes no sound. */
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying;
	private boolean mLooping;
	private int mPositionMilliseconds;

	public void play()
	{
		this.mPlaying = true;
	}

	public void pause()
	{
		this.mPlaying = false;
	}

	public void seekTo(final int pMilliseconds)
	{
		this.mPositionMilliseconds = pMilliseconds;
	}

	public boolean isPlaying()
	{
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping)
	{
		this.mLooping = pLooping;
	}

	/** Nothing releases a track here. */
	public boolean isReleased()
	{
		return false;
	}
}
