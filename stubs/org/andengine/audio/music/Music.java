/* Stand-in for AndEngine GLES2 (org.andengine.audio.music.Music): a music track that keeps its state (playing, looping, position set by seekTo, volume, released) as data and makes no sound. */
package org.andengine.audio.music;

public class Music
{
	private final MusicManager mMusicManager;
	private final String mAssetPath;
	private boolean mReleased;
	private boolean mPlaying;
	private boolean mLooping;
	private int mPositionMilliseconds;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;

	Music(final MusicManager pMusicManager, final String pAssetPath)
	{
		this.mMusicManager = pMusicManager;
		this.mAssetPath = pAssetPath;
	}

	public void play()
	{
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void pause()
	{
		this.assertNotReleased();
		this.mPlaying = false;
	}

	public void resume()
	{
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void stop()
	{
		this.assertNotReleased();
		this.mPlaying = false;
		this.mPositionMilliseconds = 0;
	}

	public void seekTo(final int pMilliseconds)
	{
		this.assertNotReleased();
		this.mPositionMilliseconds = pMilliseconds;
	}

	public boolean isPlaying()
	{
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping)
	{
		this.assertNotReleased();
		this.mLooping = pLooping;
	}

	public boolean isLooping()
	{
		return this.mLooping;
	}

	public void setVolume(final float pVolume)
	{
		this.setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume)
	{
		this.assertNotReleased();
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}

	public float getVolume()
	{
		return (this.mLeftVolume + this.mRightVolume) * 0.5f;
	}

	public void release()
	{
		if (!this.mReleased)
		{
			this.mReleased = true;
			this.mPlaying = false;
			this.mMusicManager.remove(this);
		}
	}

	public boolean isReleased()
	{
		return this.mReleased;
	}

	@Override
	public String toString()
	{
		return "Music(" + this.mAssetPath + " at " + this.mPositionMilliseconds + " ms)";
	}

	private void assertNotReleased()
	{
		if (this.mReleased)
		{
			throw new IllegalStateException("This Music was already released: " + this.mAssetPath);
		}
	}
}
