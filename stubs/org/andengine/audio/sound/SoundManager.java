/* Stand-in for AndEngine GLES2 (org.andengine.audio.sound.SoundManager): the list of sounds that are not released. */
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager
{
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public SoundManager()
	{
	}

	public synchronized void add(final Sound pSound)
	{
		this.mSounds.add(pSound);
	}
}
