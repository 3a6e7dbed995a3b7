/*
 * Starts the score POST built by postScore asynchronously, through activity.runOnUiThread.
 */
package com.obtera.catzania.facebook;

import com.facebook.Request;

class ScoreRequestTask implements Runnable{
    private final Request request;
    final FacebookShare owner;

    ScoreRequestTask(FacebookShare owner, Request request){
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        Request.executeBatchAsync(request);
    }
}
