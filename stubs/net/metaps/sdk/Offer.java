/* Stand-in for the Metaps offer-wall SDK (net.metaps.sdk.Offer): one completed offer and its points. */
package net.metaps.sdk;

public class Offer {
	final int points;

	Offer(int points) {
		this.points = points;
	}
}
