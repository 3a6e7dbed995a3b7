/*
 * Wraps the offer-wall SDK in a lazily created singleton. init builds the reward receiver and
 * dialog listener, stores the activity and initialises the SDK; showOfferWall then launches the
 * wall with that stored activity. Failures in init and runInstallReport are printed and swallowed,
 * while both launch methods pass UninitializedException on to the caller.
 */
package com.obtera.catzania.offerwall;

import android.app.Activity;

import net.metaps.sdk.Factory;
import net.metaps.sdk.UninitializedException;

/**
 * OfferWall SDK handler class. Use the singleton instance {@link #getInstance()} to call OfferWall functions.
 * 
 */
public class OfferWall {
    private Activity activity;
    private OfferWallReceiver receiver;
    private OfferWallDialogListener dialogListener;

    /** Singleton instance. */
    private static OfferWall instance;

    /**
     * Gets an instance of {@link OfferWall}.
     * 
     * @return The singleton instance.
     */
    public static OfferWall getInstance() {
        if (instance == null) {
            instance = new OfferWall();
        }
        return instance;
    }

    public void init(final Activity pActivity) {
        try {
            receiver = new OfferWallReceiver(this);
            dialogListener = new OfferWallDialogListener(this);
            activity = pActivity;
            // init must run before showOfferWall, which passes the activity stored here and would
            // otherwise pass null.
            Factory.initialize(activity, receiver, "YOUR_USER_ID", "YOUR_APP_ID", "YOUR_APP_KEY", 0);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void launchOfferWall(Activity activity, String pointUnit, String kv) throws UninitializedException {
        Factory.launchOfferWall(activity, pointUnit, kv);
    }

    public void runInstallReport() {
        try {
            Factory.runInstallReport();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void showOfferWall() throws UninitializedException {
        // Uses point unit "0" and an empty key-value string.
        launchOfferWall(activity, "0", "");
    }
}
