/*
 * Featured-app dialog listener that only holds a reference to its OfferWall and overrides nothing.
 */
package com.obtera.catzania.offerwall;

import net.metaps.sdk.FeaturedAppDialogListener;

class OfferWallDialogListener extends FeaturedAppDialogListener {

    final OfferWall offerWall;

    OfferWallDialogListener(final OfferWall offerWall) {
        this.offerWall = offerWall;
    }
}
