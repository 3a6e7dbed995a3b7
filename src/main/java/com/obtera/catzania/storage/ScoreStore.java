package com.obtera.catzania.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores persistent score and statistics for the player.
 *
 * <p>This class tracks the best score, distance, coins, kills and hits of a run and lifetime
 * totals of distance, coins, kills and hits.  It also holds
 * the last score that was posted to Facebook.</p>
 */
public class ScoreStore {
    private static ScoreStore instance;
    /**
     * Lifetime distance total, never capped.
     */
    private int totalDistance;
    private int gamesPlayed;
    private int totalHits;
    private int bestKills;
    private int bestCoins;
    private int bestScore;
    private int bestDistance;
    private int bestHits;
    /**
     * Stores the score value last posted to Facebook; isLastScoreBest compares it with bestScore.
     */
    private int lastPostedScore;
    private int totalCoins;
    private int totalKills;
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
            prefs = context.getSharedPreferences("y6rwi1bhgk", Context.MODE_PRIVATE);
            editor = prefs.edit();
            bestScore = prefs.getInt("wry1p9jgda", 0);
            bestDistance = prefs.getInt("ppoo6iu7yy", 0);
            bestCoins = prefs.getInt("q5wweer7tt", 0);
            bestKills = prefs.getInt("zxcvbnm3kj", 0);
            bestHits = prefs.getInt("iw3hiwo5os", 0);
            gamesPlayed = prefs.getInt("mc0o8pejde", 0);
            totalDistance = prefs.getInt("hen3rpx8ek", 0);
            totalCoins = prefs.getInt("tc8kz2zxzx", 0);
            totalKills = prefs.getInt("tr9kpw1uic", 0);
            totalHits = prefs.getInt("th6rdla1si", 0);
            lastPostedScore = prefs.getInt("fb6bo3sc38", 0);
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
        editor.putInt("q5wweer7tt", bestCoins);
        editor.putInt("zxcvbnm3kj", bestKills);
        editor.putInt("iw3hiwo5os", bestHits);
        editor.putInt("mc0o8pejde", gamesPlayed);
        editor.putInt("hen3rpx8ek", totalDistance);
        editor.putInt("tc8kz2zxzx", totalCoins);
        editor.putInt("tr9kpw1uic", totalKills);
        editor.putInt("th6rdla1si", totalHits);
        editor.putInt("fb6bo3sc38", lastPostedScore);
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
     * Updates the best coin count if the provided value is higher than the current
     * best coin count.
     *
     * @param coins coins of a run to potentially store
     */
    public synchronized void updateBestCoins(int coins) {
        if (coins > bestCoins) {
            bestCoins = coins;
        }
    }

    /**
     * Updates the best kill count if the provided value is higher than the current
     * best kill count.
     *
     * @param kills kills of a run to potentially store
     */
    public synchronized void updateBestKills(int kills) {
        if (kills > bestKills) {
            bestKills = kills;
        }
    }

    /**
     * Updates the best hit count if the provided value is higher than the current
     * best hit count.
     *
     * @param hits hits of a run to potentially store
     */
    public synchronized void updateBestHits(int hits) {
        if (hits > bestHits) {
            bestHits = hits;
        }
    }

    /**
     * Increments the lifetime distance by the specified amount.
     *
     * @param amount number of meters to add
     */
    public synchronized void addTotalDistance(int amount) {
        // No cap or sign check: a negative amount lowers the total, and sums past
        // Integer.MAX_VALUE wrap to negative.
        totalDistance += amount;
    }

    /**
     * Increments the lifetime coin count by the specified amount.
     *
     * @param amount number of coins to add
     */
    public synchronized void addTotalCoins(int amount) {
        // Lifetime counter with the same unchecked addition as addTotalDistance.
        totalCoins += amount;
    }

    /**
     * Increments the lifetime kill count by the specified amount.
     *
     * @param amount number of kills to add
     */
    public synchronized void addTotalKills(int amount) {
        totalKills += amount;
    }

    /**
     * Increments the number of games played.
     */
    public synchronized void incrementGamesPlayed() {
        gamesPlayed++;
    }

    /**
     * Increments the lifetime hit count by the specified amount.
     *
     * @param amount number of hits to add
     */
    public synchronized void addTotalHits(int amount) {
        totalHits += amount;
    }

    /**
     * Records the last score that was successfully posted to Facebook.
     *
     * @param value the posted score
     */
    public synchronized void setLastScore(int value) {
        // Called after a successful post; the value is kept as given, even if it is below
        // bestScore.
        lastPostedScore = value;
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
     * @return best recorded coin count
     */
    public synchronized int getBestCoins() {
        return bestCoins;
    }

    /**
     * @return best recorded kill count
     */
    public synchronized int getBestKills() {
        return bestKills;
    }

    /**
     * @return best recorded hit count
     */
    public synchronized int getBestHits() {
        return bestHits;
    }

    /**
     * @return number of games played so far
     */
    public synchronized int getGamesPlayed() {
        return gamesPlayed;
    }

    /**
     * @return total distance traveled
     */
    public synchronized int getTotalDistance() {
        return totalDistance;
    }

    /**
     * @return total totalDistance collected
     */
    public synchronized int getTotalCoins() {
        return totalCoins;
    }

    /**
     * @return total kills
     */
    public synchronized int getTotalKills() {
        return totalKills;
    }

    /**
     * @return total hits
     */
    public synchronized int getTotalHits() {
        return totalHits;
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
        return lastPostedScore == bestScore;
    }
}
