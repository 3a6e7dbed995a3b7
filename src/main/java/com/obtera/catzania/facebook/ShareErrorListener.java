/*
 * Receives share failures: SDK exceptions from the feed dialog and request errors from score
 * posts.
 */
package com.obtera.catzania.facebook;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

public interface ShareErrorListener {
    public abstract void onError(FacebookException error);
    public abstract void onError(FacebookRequestError requestError);
}
