package com.obtera.catzania.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores simple boolean flags: the intro and the tutorial still to show, and music.
 */
public class FlagStore {
    private static FlagStore instance;
    private boolean tutorialEnabled;
    private boolean introEnabled;
    private boolean musicEnabled;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Default constructor.
     */
    public FlagStore() {
        super();
    }

    /**
     * Returns the singleton instance.
     *
     * @return FlagStore instance
     */
    public static FlagStore getInstance() {
        if (instance == null) {
            instance = new FlagStore();
        }
        return instance;
    }

    /**
     * Initializes state from persistent storage.
     *
     * @param context application context
     */
    public synchronized void init(Context context) {
        // Only the first call reads storage; a context passed later is ignored.
        if (prefs == null) {
            prefs = context.getSharedPreferences("umr3zp8wer", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // All three flags default to true when no saved value exists.
            introEnabled = prefs.getBoolean("s9ifjepcvk", true);
            musicEnabled = prefs.getBoolean("qtu0zmskff", true);
            tutorialEnabled = prefs.getBoolean("ampwiu44fs", true);
        }
    }

    /**
     * Saves state to persistent storage.
     */
    public synchronized void save() {
        // The setters change memory only, and nothing persists until this runs; commit() writes
        // synchronously on the calling thread.
        editor.putBoolean("s9ifjepcvk", introEnabled);
        editor.putBoolean("qtu0zmskff", musicEnabled);
        editor.putBoolean("ampwiu44fs", tutorialEnabled);
        editor.commit();
    }

    /**
     * Sets whether the intro is still to show.
     *
     * @param value true to enable
     */
    public synchronized void setIntroEnabled(boolean value) {
        introEnabled = value;
    }

    /**
     * Sets whether music is enabled.
     *
     * @param value true to enable
     */
    public synchronized void setMusicEnabled(boolean value) {
        musicEnabled = value;
    }

    /**
     * Sets whether the tutorial is still to show.
     *
     * @param value true to enable
     */
    public synchronized void setTutorialEnabled(boolean value) {
        tutorialEnabled = value;
    }

    /**
     * @return true if the intro is still to show
     */
    public synchronized boolean isIntroEnabled() {
        // Reflects unsaved setter changes too, not only the stored value.
        return this.introEnabled;
    }

    /**
     * @return true if music is enabled
     */
    public synchronized boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    /**
     * @return true if the tutorial is still to show
     */
    public synchronized boolean isTutorialEnabled() {
        return this.tutorialEnabled;
    }
}
