/* Stand-in for AndEngine GLES2 (org.andengine.audio.music.MusicManager): the list of music tracks that are not released. */
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager
{
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public MusicManager()
	{
	}

	public synchronized void add(final Music pMusic)
	{
		this.mMusics.add(pMusic);
	}
}
