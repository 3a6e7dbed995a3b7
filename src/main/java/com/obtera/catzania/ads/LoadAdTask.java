/*
 * Requests the next interstitial on the UI thread; AdManager posts it right after showing one.
 */
package com.obtera.catzania.ads;

class LoadAdTask implements Runnable{
    final AdManager manager;
    LoadAdTask(AdManager manager) { this.manager = manager; }
    @Override
    public void run() {
        manager.loadAd();
    }
}
