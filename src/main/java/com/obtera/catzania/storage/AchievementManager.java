package com.obtera.catzania.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtera.catzania.data.AchievementList;
import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.achievement.Achievement;
import com.purplebrain.giftiz.sdk.GiftizSDK;

import java.util.ArrayList;

/**
 * Manages player achievements.
 *
 * <p>This class tracks unlocked achievements and returns newly earned ones
 * when queried.  Each newly earned achievement awards one gem from the game
 * store, and the Giftiz mission is reported once the distance reaches 90.</p>
 */
public class AchievementManager {
    private static AchievementManager instance;
    private boolean missionComplete;
    /**
     * Key i holds the earned flag of achievement i, so reordering AchievementList remaps saved
     * progress to other achievements.
     */
    private String[] keys = new String[AchievementList.achievementCount];
    private Activity activity;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Achievement[] achievements = AchievementList.achievements;

    /**
     * Default constructor.
     */
    public AchievementManager() {
        super();
    }

    /**
     * Retrieves the singleton instance of the achievement manager.
     *
     * @return the AchievementManager instance
     */
    public static AchievementManager getInstance() {
        if (instance == null) {
            instance = new AchievementManager();
            // Keys are filled only here, not in the constructor, so an instance built with new has
            // null keys.
            for (int i = 0; i < AchievementList.achievementCount; i++) {
                instance.keys[i] = "ojt3cs7ky" + i;
            }
        }
        return instance;
    }

    /**
     * Initializes internal state from persistent storage.
     *
     * @param activity Activity context
     */
    public synchronized void init(Activity activity) {
        this.activity = activity;
        // Storage is read only on the first call; later calls just replace the activity and reread
        // the mission flag.
        if (prefs == null) {
            prefs = this.activity.getSharedPreferences("xke9q2s93h", Context.MODE_PRIVATE);
            editor = prefs.edit();
            for (int i = 0; i < achievements.length; i++) {
                // Relies on achievements.length not exceeding achievementCount, which is the
                // length of keys.
                achievements[i].setEarned(prefs.getBoolean(keys[i], false));
            }
        }
        missionComplete = prefs.getBoolean("ex83pocn7d", false);
    }

    /**
     * Saves achievement state to persistent storage.
     */
    public synchronized void save() {
        for (int i = 0; i < achievements.length; i++) {
            editor.putBoolean(keys[i], achievements[i].isEarned());
        }
        editor.putBoolean("ex83pocn7d", missionComplete);
        editor.commit();
    }

    /**
     * Returns the array of achievements.
     *
     * @return array of achievements
     */
    public Achievement[] getAchievements() {
        return achievements;
    }

    /**
     * Collects newly completed achievements, awards gems and returns them.
     *
     * @return list of achievements earned during this call
     */
    public ArrayList<Achievement> collectCompleted() {
        ArrayList<Achievement> earned = new ArrayList<Achievement>();
        for (int i = 0; i < achievements.length; i++) {
            // Each achievement pays its gem only once, when it is first earned.
            if (!achievements[i].isEarned()) {
                if (achievements[i].isCompleted()) {
                    achievements[i].setEarned(true);
                    earned.add(achievements[i]);
                    GameStore.getInstance().addGems(1);
                }
            }
        }
        // Committed at once rather than left for save(), so the Giftiz report is not repeated if
        // the app stops first; achievement flags and gems still wait for save().
        if (!missionComplete) {
            if (GameStats.getInstance().getDistance() >= 90) {
                GiftizSDK.missionComplete(activity);
                missionComplete = true;
                editor.putBoolean("ex83pocn7d", missionComplete);
                editor.commit();
            }
        }
        return earned;
    }
}
