/* Stand-in for AndEngine GLES2 (org.andengine.audio.sound.SoundFactory): makes a silent Sound after checking that its asset file opens (a missing file throws IOException, as on a device). */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory
{
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException
	{
		pContext.getAssets().open(pAssetPath).close();
		final Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
