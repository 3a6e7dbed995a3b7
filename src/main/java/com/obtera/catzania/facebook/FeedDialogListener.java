/*
 * Handles the end of the feed dialog opened by FeedDialogTask: it clears the owner's dialog
 * reference and passes real errors to the listener.
 */
package com.obtera.catzania.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

class FeedDialogListener implements WebDialog.OnCompleteListener {
    final FeedDialogTask parent;
    private final ShareErrorListener errorListener;

    FeedDialogListener(FeedDialogTask parent, ShareErrorListener errorListener) {
        this.parent = parent;
        this.errorListener = errorListener;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        parent.owner.dialog = null;
        // A user cancel closes the dialog silently; any other error goes to the listener.
        if ((error != null) && (!(error instanceof FacebookOperationCanceledException)))
            errorListener.onError(error);
    }
}
