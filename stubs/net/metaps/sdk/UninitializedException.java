/* Stand-in for the Metaps offer-wall SDK (net.metaps.sdk.UninitializedException): the wall was used before
 * Factory.initialize. */
package net.metaps.sdk;

public class UninitializedException extends Exception {
	public UninitializedException(String message) {
		super(message);
	}
}
