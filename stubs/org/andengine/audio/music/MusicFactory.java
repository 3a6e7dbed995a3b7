/* Stand-in for AndEngine GLES2 (org.andengine.audio.music.MusicFactory): makes a silent Music after checking that its asset file opens (a missing file throws IOException, as on a device). */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory
{
	private static String sAssetBasePath = "";

	/** The path must be empty or end with '/'. */
	public static void setAssetBasePath(final String pAssetBasePath)
	{
		if (pAssetBasePath.length() > 0 && !pAssetBasePath.endsWith("/"))
		{
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException
	{
		final String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		final Music music = new Music(pMusicManager, path);
		pMusicManager.add(music);
		return music;
	}
}
