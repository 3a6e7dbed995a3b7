/*
 * Starts one Graph request asynchronously; fetchHighScores posts this task to the UI thread.
 */
package com.obtera.catzania.facebook;

import com.facebook.Request;

class GraphRequestTask implements Runnable {
    private final Request request;
    final FacebookShare owner;

    GraphRequestTask(FacebookShare owner, Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        Request.executeBatchAsync(request);
    }

}
