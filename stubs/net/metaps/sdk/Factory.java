/* Stand-in for the Metaps offer-wall SDK (net.metaps.sdk.Factory): no network, no wall screen. initialize
 * keeps the Receiver; launchOfferWall throws UninitializedException before it. runInstallReport pays each
 * completed offer to receiver.retrieve(points, offer); one it refuses (false) waits for the next report.
 * Test hooks: completeOffer(points) records an offer completed in the wall; getLaunchCount() counts the
 * walls launched. */
package net.metaps.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Factory {
	private static Receiver receiver;
	private static int launchCount;
	private static final List<Offer> completed = new ArrayList<Offer>();

	public static void initialize(Activity activity, Receiver pReceiver, String userId, String appId, String appKey, int mode) {
		receiver = pReceiver;
	}

	public static void launchOfferWall(Activity activity, String pointUnit, String kv) throws UninitializedException {
		if (receiver == null) throw new UninitializedException("Factory.initialize was not called");
		launchCount++;
	}

	public static void runInstallReport() {
		if (receiver == null) return;
		for (Iterator<Offer> it = completed.iterator(); it.hasNext();) {
			Offer offer = it.next();
			if (receiver.retrieve(offer.points, offer)) it.remove();
		}
	}

	public static void completeOffer(int points) {
		completed.add(new Offer(points));
	}

	public static int getLaunchCount() {
		return launchCount;
	}
}
