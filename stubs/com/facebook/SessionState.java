/* Stand-in for the Facebook Android SDK 3.x (com.facebook.SessionState): the states the stand-in Session reports. */
package com.facebook;

public enum SessionState {
	OPENING, OPENED, CLOSED_LOGIN_FAILED
}
