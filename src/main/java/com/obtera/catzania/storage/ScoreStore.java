package com.obtera.catzania.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores persistent score and statistics for the player.
 *
 * <p>This class tracks best game scores, distances, combos and lifetime
 * aggregates such as fish caught and enemies killed.  It also holds
 * the last score that was posted to Facebook.</p>
 */
public class ScoreStore {
    private static ScoreStore instance;
    /**
     * Lifetime coin total, separate from the spendable balance in GameStore and, unlike it, never
     * capped.
     */
    private int coins;
    private int gamesPlayed;
    private int distance;
    private int bestHeight;
    private int bestCombo;
    private int bestScore;
    private int bestDistance;
    private int bestStreak;
    /**
     * Stores the score value last posted to Facebook; isLastScoreBest compares it with bestScore.
     */
    private int lastScoreIsBest;
    private int enemiesKilled;
    private int fishCaught;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Default constructor.
     */
    public ScoreStore() {
        super();
    }

    /**
     * Retrieves the singleton instance.
     *
     * @return the ScoreStore instance
     */
    public static ScoreStore getInstance() {
        if (instance == null) {
            instance = new ScoreStore();
        }
        return instance;
    }

    /**
     * Initializes fields from persistent storage.
     *
     * @param context application context
     */
    public synchronized void init(Context context) {
        // Reads storage only on the first call; every field defaults to 0 when no saved value
        // exists.
        if (prefs == null) {
            prefs = context.getSharedPreferences("y6rwi1bhgk", 0);
            editor = prefs.edit();
            bestScore = prefs.getInt("wry1p9jgda", 0);
            bestDistance = prefs.getInt("ppoo6iu7yy", 0);
            bestCombo = prefs.getInt("q5wweer7tt", 0);
            bestHeight = prefs.getInt("zxcvbnm3kj", 0);
            bestStreak = prefs.getInt("iw3hiwo5os", 0);
            gamesPlayed = prefs.getInt("mc0o8pejde", 0);
            coins = prefs.getInt("hen3rpx8ek", 0);
            enemiesKilled = prefs.getInt("tc8kz2zxzx", 0);
            fishCaught = prefs.getInt("tr9kpw1uic", 0);
            distance = prefs.getInt("th6rdla1si", 0);
            lastScoreIsBest = prefs.getInt("fb6bo3sc38", 0);
        }
    }

    /**
     * Saves all fields to persistent storage.
     */
    public synchronized void save() {
        // Writes every field in one commit, so unchanged values are rewritten too; commit() blocks
        // the calling thread until written.
        editor.putInt("wry1p9jgda", bestScore);
        editor.putInt("ppoo6iu7yy", bestDistance);
        editor.putInt("q5wweer7tt", bestCombo);
        editor.putInt("zxcvbnm3kj", bestHeight);
        editor.putInt("iw3hiwo5os", bestStreak);
        editor.putInt("mc0o8pejde", gamesPlayed);
        editor.putInt("hen3rpx8ek", coins);
        editor.putInt("tc8kz2zxzx", enemiesKilled);
        editor.putInt("tr9kpw1uic", fishCaught);
        editor.putInt("th6rdla1si", distance);
        editor.putInt("fb6bo3sc38", lastScoreIsBest);
        editor.commit();
    }

    /**
     * Updates the best score if the provided value is higher than the current
     * best score.
     *
     * @param score value of the score to potentially store
     */
    public synchronized void updateBestScore(int score) {
        // Strictly greater: an equal score leaves the record unchanged. The new record is not
        // persisted until save().
        if (score > bestScore) {
            bestScore = score;
        }
    }

    /**
     * Updates the best distance if the provided value is higher than the current
     * best distance.
     *
     * @param distance value of the distance to potentially store
     */
    public synchronized void updateBestDistance(int distance) {
        if (distance > bestDistance) {
            bestDistance = distance;
        }
    }

    /**
     * Updates the best combo if the provided value is higher than the current
     * best combo.
     *
     * @param combo value of the combo to potentially store
     */
    public synchronized void updateBestCombo(int combo) {
        if (combo > bestCombo) {
            bestCombo = combo;
        }
    }

    /**
     * Updates the best height if the provided value is higher than the current
     * best height.
     *
     * @param height value of the height to potentially store
     */
    public synchronized void updateBestHeight(int height) {
        if (height > bestHeight) {
            bestHeight = height;
        }
    }

    /**
     * Updates the best streak if the provided value is higher than the current
     * best streak.
     *
     * @param streak value of the streak to potentially store
     */
    public synchronized void updateBestStreak(int streak) {
        if (streak > bestStreak) {
            bestStreak = streak;
        }
    }

    /**
     * Increments the global coin count by the specified amount.
     *
     * @param amount number of coins to add
     */
    public synchronized void addCoins(int amount) {
        // No cap or sign check: a negative amount lowers the total, and sums past
        // Integer.MAX_VALUE wrap to negative.
        coins += amount;
    }

    /**
     * Increments the number of enemies killed by the specified amount.
     *
     * @param amount number of enemies to add
     */
    public synchronized void addEnemiesKilled(int amount) {
        // Lifetime counter with the same unchecked addition as addCoins.
        enemiesKilled += amount;
    }

    /**
     * Increments the number of fish caught by the specified amount.
     *
     * @param amount number of fish to add
     */
    public synchronized void addFishCaught(int amount) {
        fishCaught += amount;
    }

    /**
     * Increments the number of games played.
     */
    public synchronized void incrementGamesPlayed() {
        gamesPlayed++;
    }

    /**
     * Adds the specified distance to the cumulative distance traveled.
     *
     * @param distance number of meters to add
     */
    public synchronized void addDistance(int distance) {
        // Adds to the lifetime total; bestDistance is tracked separately through
        // updateBestDistance.
        this.distance += distance;
    }

    /**
     * Records the last score that was successfully posted to Facebook.
     *
     * @param value the posted score
     */
    public synchronized void setLastScore(int value) {
        // Called after a successful post; the value is kept as given, even if it is below
        // bestScore.
        lastScoreIsBest = value;
    }

    /**
     * @return best recorded score
     */
    public synchronized int getBestScore() {
        return bestScore;
    }

    /**
     * @return best recorded distance
     */
    public synchronized int getBestDistance() {
        return bestDistance;
    }

    /**
     * @return best recorded combo
     */
    public synchronized int getBestCombo() {
        return bestCombo;
    }

    /**
     * @return best recorded height
     */
    public synchronized int getBestHeight() {
        return bestHeight;
    }

    /**
     * @return best recorded streak
     */
    public synchronized int getBestStreak() {
        return bestStreak;
    }

    /**
     * @return number of games played so far
     */
    public synchronized int getGamesPlayed() {
        return gamesPlayed;
    }

    /**
     * @return cumulative coin count
     */
    public synchronized int getCoins() {
        return coins;
    }

    /**
     * @return total enemies killed
     */
    public synchronized int getEnemiesKilled() {
        return enemiesKilled;
    }

    /**
     * @return total fish caught
     */
    public synchronized int getFishCaught() {
        return fishCaught;
    }

    /**
     * @return total distance traveled
     */
    public synchronized int getDistance() {
        return distance;
    }

    /**
     * Indicates whether the last posted score is the player's best.
     *
     * @return true if the last posted score equals the best score
     */
    public synchronized boolean isLastScoreBest() {
        // Equality, not a comparison: a best of 1200 with 1100 last posted gives false, and a
        // later best of 1300 also gives false until it is posted. Before any post both are 0, so
        // this returns true.
        return lastScoreIsBest == bestScore;
    }
}
