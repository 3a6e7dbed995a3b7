/* Stand-in for AndEngine GLES2 (org.andengine.audio.sound.Sound): a sound effect that keeps its state as data and makes no sound. */
package org.andengine.audio.sound;

public class Sound
{
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private boolean mReleased;
	private boolean mPlaying;
	private boolean mLooping;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;

	Sound(final SoundManager pSoundManager, final String pAssetPath)
	{
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public void play()
	{
		this.assertNotReleased();
		this.mPlaying = true;
	}

	public void stop()
	{
		this.assertNotReleased();
		this.mPlaying = false;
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
			this.mSoundManager.remove(this);
		}
	}

	public boolean isReleased()
	{
		return this.mReleased;
	}

	@Override
	public String toString()
	{
		return "Sound(" + this.mAssetPath + (this.mPlaying ? ", played" : "") + ")";
	}

	private void assertNotReleased()
	{
		if (this.mReleased)
		{
			throw new IllegalStateException("This Sound was already released: " + this.mAssetPath);
		}
	}
}
