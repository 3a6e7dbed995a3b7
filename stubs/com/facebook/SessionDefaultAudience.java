/* Stand-in for the Facebook Android SDK 3.x (com.facebook.SessionDefaultAudience): the one audience the game asks for. */
package com.facebook;

public enum SessionDefaultAudience {
	FRIENDS
}
