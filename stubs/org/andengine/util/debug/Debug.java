/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void d(final String pTag, final String pMessage) {
		Log.d(pTag, pMessage);
	}
}
