/*
 * Hides the banner and its close button on the UI thread, where AdManager.hideBanner posts it.
 */
package com.obtera.catzania.ads;

import android.view.View;

class HideBannerTask implements Runnable{
    final AdManager manager;
    HideBannerTask(AdManager manager) { this.manager = manager; }
    @Override
    public void run() {
    	manager.adView.setVisibility(View.GONE);
    	manager.closeButton.setVisibility(View.GONE);
    }
}
