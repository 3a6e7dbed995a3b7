/*
 * SDK reward receiver: each retrieve call adds its points to the GameStore coins and saves at
 * once, and both callbacks return true.
 */
package com.obtera.catzania.offerwall;

import com.obtera.catzania.storage.GameStore;

import net.metaps.sdk.Offer;
import net.metaps.sdk.Receiver;

class OfferWallReceiver implements Receiver {

    final OfferWall offerWall;

    OfferWallReceiver(final OfferWall offerWall) {
        this.offerWall = offerWall;
    }

    @Override
    public boolean finalizeOnError(final Offer offer) {
        return true;
    }

    @Override
    public boolean retrieve(final int point, final Offer offer) {
        GameStore.getInstance().addCoins(point);
        GameStore.getInstance().save();
        return true;
    }

}
