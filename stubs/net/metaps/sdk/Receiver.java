/* Stand-in for the Metaps offer-wall SDK (net.metaps.sdk.Receiver): the app's side of an offer payment. */
package net.metaps.sdk;

public interface Receiver {
	boolean retrieve(int point, Offer offer);

	boolean finalizeOnError(Offer offer);
}
