/* Stand-in for the Facebook Android SDK 3.x (com.facebook.HttpMethod): the two methods the game's requests use. */
package com.facebook;

public enum HttpMethod {
	GET, POST
}
