/*
 * Anchors the banner to the bottom of its RelativeLayout parent, left-aligned since no horizontal
 * rule is added. When the banner is on screen, it sets the close button as a square on the
 * banner's right, matching its top and bottom.
 */
package com.obtera.catzania.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.obtera.catzania.R;

class LayoutBannerTask implements Runnable {
	final AdManager manager;

	LayoutBannerTask(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Set the new layout
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Replacing the params drops any centring rule set by LayoutBannerCenteredTask.
		manager.adView.setLayoutParams(adViewLayoutParams);

		// Close button will be on the right of the ad
		if (manager.adView.isShown()) {
			// isShown is false if the banner or an ancestor isn't visible, and the close button is
			// then left as it was.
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
			// The side is the smaller of the banner's width and height: 468x60 gives 60x60.
			manager.closeButton.setLayoutParams(closeButtonLayoutParams);

			// Close button is ready to show
			manager.closeButton.setVisibility(View.VISIBLE);
		}
	}
}
