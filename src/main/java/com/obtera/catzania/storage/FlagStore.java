package com.obtera.catzania.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores simple boolean flags for sound, music and vibration.
 */
public class FlagStore {
    private static FlagStore instance;
    private boolean vibrationEnabled;
    private boolean soundEnabled;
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
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = context.getSharedPreferences("umr3zp8wer", 0);
            editor = prefs.edit();
            // All three flags default to true when no saved value exists.
            soundEnabled = prefs.getBoolean("s9ifjepcvk", true);
            musicEnabled = prefs.getBoolean("qtu0zmskff", true);
            vibrationEnabled = prefs.getBoolean("ampwiu44fs", true);
        }
    }

    /**
     * Saves state to persistent storage.
     */
    public synchronized void save() {
        // The setters change memory only, and nothing persists until this runs; commit() writes
        // synchronously on the calling thread.
        editor.putBoolean("s9ifjepcvk", soundEnabled);
        editor.putBoolean("qtu0zmskff", musicEnabled);
        editor.putBoolean("ampwiu44fs", vibrationEnabled);
        editor.commit();
    }

    /**
     * Sets whether sound effects are enabled.
     *
     * @param value true to enable
     */
    public synchronized void setSoundEnabled(boolean value) {
        soundEnabled = value;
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
     * Sets whether vibration is enabled.
     *
     * @param value true to enable
     */
    public synchronized void setVibrationEnabled(boolean value) {
        vibrationEnabled = value;
    }

    /**
     * @return true if sound is enabled
     */
    public synchronized boolean isSoundEnabled() {
        // Reflects unsaved setter changes too, not only the stored value.
        return this.soundEnabled;
    }

    /**
     * @return true if music is enabled
     */
    public synchronized boolean isMusicEnabled() {
        return this.musicEnabled;
    }

    /**
     * @return true if vibration is enabled
     */
    public synchronized boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }
}
