/*
 * Makes the banner and close button visible on the UI thread; the button keeps the layout params
 * it last had.
 */
package com.obtera.catzania.ads;

import android.view.View;

class ShowBannerTask implements Runnable{
    final AdManager manager;
    ShowBannerTask(AdManager manager) { this.manager = manager; }
    @Override
    public void run() {
    	manager.adView.setVisibility(View.VISIBLE);
    	manager.closeButton.setVisibility(View.VISIBLE);
    }
}
