/*
 * Anchors the banner at the bottom centre of its RelativeLayout parent. When the banner is on
 * screen, it also sets the close button as a square to the banner's right, matching the banner's
 * top and bottom.
 */
package com.obtera.catzania.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.obtera.catzania.R;

class LayoutBannerCenteredTask implements Runnable {
	final AdManager manager;

	LayoutBannerCenteredTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Set the new layout
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The new params replace the old ones, so any earlier rules are dropped.
		manager.adView.setLayoutParams(adViewLayoutParams);

		// Close button will be on the right of the ad
		if (manager.adView.isShown()) {
			// Width and height come from the last layout pass, which may predate the params just
			// set.
			int width, height;
			width = manager.adView.getWidth();
			height = manager.adView.getHeight();

			// Square closeButton
			width = width < height ? width : height;

			// Set new layout
			RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams(width, width);
			closeButtonLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.adViewId);
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.adViewId);
			closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.adViewId);
			// For a 320x50 banner, the button becomes 50x50.
			manager.closeButton.setLayoutParams(closeButtonLayoutParams);

			// Close button is ready to show
			manager.closeButton.setVisibility(View.VISIBLE);
		}
	}
}
