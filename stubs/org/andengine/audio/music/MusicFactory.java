/* Stand-in for AndEngine GLES2 (org.andengine.audio.music.MusicFactory): makes a silent Music after checking that its asset file opens (a missing file throws IOException, as on a device). */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory
{
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException
	{
		pContext.getAssets().open(pAssetPath).close();
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
