package com.obtera.catzania.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores game state such as coins, gems, upgrades, bombs, reincarnations, selected skins
 * and other persistent values across sessions.
 */
public class GameStore {
    /**
     * Single process-wide store; init must run before save(), which uses the editor created there
     * and throws NullPointerException otherwise.
     */
    private static GameStore instance;
    /**
     * Storage keys for slots 0 to 3, matching the length of slotLevels.
     */
    private static final String[] slotKeys = {"vc6qjfic9o", "r82jxo1ejf", "ldfqwer987", "poiu38cc82"};
    private int reincarnations;
    private int upgradeF;
    private int upgradeE;
    private int gems;
    private int upgradeD;
    private int upgradeC;
    private int bombs;
    private int upgradeA;
    private int upgradeB;
    private int coins;
    private boolean introSeen;
    private int selectedSkin;
    private int ratePromptGamesPlayed;
    private boolean tutorialSeen;
    private boolean ratePromptEnabled;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Indexed by slot id 0 to 3; any other id throws ArrayIndexOutOfBoundsException in
     * getSlotLevel and setSlotLevel.
     */
    private int slotLevels[] = new int[4];

    /**
     * Default constructor.
     */
    public GameStore() {
        super();
    }

    /**
     * Returns the singleton instance.
     *
     * @return GameStore instance
     */
    public static GameStore getInstance() {
        if (instance == null) {
            instance = new GameStore();
        }
        return instance;
    }

    /**
     * Initializes values from persistent storage.
     *
     * @param context application context
     */
    public synchronized void init(Context context) {
        // Loads only once; later calls keep the in-memory values, including unsaved changes.
        if (prefs == null) {
            prefs = context.getSharedPreferences("emwp77cxou", Context.MODE_PRIVATE);
            editor = prefs.edit();
            coins = prefs.getInt("kfdp1ru5is", 0);
            // A new player starts with 1 bomb, 10 gems, 1 reincarnation and the rate prompt on; every other
            // counter starts at 0.
            bombs = prefs.getInt("icmm3wdjko", 1);
            upgradeA = prefs.getInt("p2dhjq8rew", 0);
            upgradeB = prefs.getInt("xxzvc50gka", 0);
            upgradeC = prefs.getInt("tyb9uhkhxa", 0);
            upgradeD = prefs.getInt("1ookoexpcz", 0);
            upgradeE = prefs.getInt("p8dxcm31kj", 0);
            gems = prefs.getInt("2is6c893jk", 10);
            upgradeF = prefs.getInt("m29xciu76k", 0);
            reincarnations = prefs.getInt("0suyt33c79", 1);
            tutorialSeen = prefs.getBoolean("9jekdpiucz", false);
            introSeen = prefs.getBoolean("oeucosejok", false);
            selectedSkin = prefs.getInt("er84mcx8a2", 0);
            // Slot 0 defaults to 0 and slots 1 to 3 default to 2 when nothing is saved.
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    slotLevels[i] = prefs.getInt(slotKeys[i], 0);
                } else {
                    slotLevels[i] = prefs.getInt(slotKeys[i], 2);
                }
            }
            ratePromptEnabled = prefs.getBoolean("e9k7csl82j", true);
            ratePromptGamesPlayed = prefs.getInt("33xopert88", 0);
        }
    }

    /**
     * Saves values to persistent storage.
     */
    public synchronized void save() {
        // Writes every field in one commit; changes made through the setters are lost if the
        // process ends before this runs.
        editor.putInt("kfdp1ru5is", coins);
        editor.putInt("icmm3wdjko", bombs);
        editor.putInt("p2dhjq8rew", upgradeA);
        editor.putInt("xxzvc50gka", upgradeB);
        editor.putInt("tyb9uhkhxa", upgradeC);
        editor.putInt("1ookoexpcz", upgradeD);
        editor.putInt("p8dxcm31kj", upgradeE);
        editor.putInt("2is6c893jk", gems);
        editor.putInt("m29xciu76k", upgradeF);
        editor.putInt("0suyt33c79", reincarnations);
        editor.putBoolean("9jekdpiucz", tutorialSeen);
        editor.putBoolean("oeucosejok", introSeen);
        editor.putInt("er84mcx8a2", selectedSkin);
        for (int i = 0; i < 4; i++) {
            editor.putInt(slotKeys[i], slotLevels[i]);
        }
        editor.putBoolean("e9k7csl82j", ratePromptEnabled);
        editor.putInt("33xopert88", ratePromptGamesPlayed);
        editor.commit();
    }

    /**
     * @return games played when the rate prompt was last put off
     */
    public synchronized int getRatePromptGamesPlayed() {
        return ratePromptGamesPlayed;
    }

    /**
     * Increments coin count.
     *
     * @param amount number of coins to add
     */
    public synchronized void addCoins(int amount) {
        // Capped at 9999999: 9999990 plus 20 stores 9999999, and the excess is discarded.
        coins += amount;
        if (coins > 9999999) coins = 9999999;
    }

    /**
     * Decrements coin count.
     *
     * @param amount number of coins to spend
     */
    public synchronized void spendCoins(int amount) {
        // Unlike addCoins, no bound is applied here, so the balance follows whatever amount is
        // passed.
        coins -= amount;
    }

    /**
     * Returns current coin count.
     *
     * @return coin count
     */
    public synchronized int getCoins() {
        return this.coins;
    }

    /**
     * Sets the number of bombs.
     *
     * @param bombs number of bombs
     */
    public synchronized void setBombs(int bombs) {
        // Any value is accepted; the stored default for a new player is 1.
        this.bombs = bombs;
    }

    /**
     * @return number of bombs
     */
    public synchronized int getBombs() {
        return this.bombs;
    }

    /**
     * Adds gems to the inventory.
     *
     * @param amount number of gems to add
     */
    public synchronized void addGems(int amount) {
        // Also called once per earned achievement from AchievementManager; no cap applies.
        gems += amount;
    }

    /**
     * Increments the bomb count by one.
     */
    public synchronized void incrementBombs() {
        bombs++;
    }

    /**
     * Sets the number of reincarnations.
     *
     * @param reincarnations number of reincarnations
     */
    public synchronized void setReincarnations(int reincarnations) {
        // Overwrites rather than adds; incrementReincarnations adds one.
        this.reincarnations = reincarnations;
    }

    /**
     * @return upgrade level for upgrade A
     */
    public synchronized int getUpgradeA() {
        return upgradeA;
    }

    /**
     * Selects the cat skin.
     *
     * @param selectedSkin the skin identifier
     */
    public synchronized void setSelectedSkin(int selectedSkin) {
        // No range check; the value is stored as given.
        this.selectedSkin = selectedSkin;
    }

    /**
     * @return level for the specified slot
     */
    public synchronized int getSlotLevel(int slot) {
        return slotLevels[slot];
    }

    /**
     * Increments upgrade A up to a maximum of 5.
     */
    public synchronized void incrementUpgradeA() {
        // Each upgrade counter stops at 5: a call at 5 leaves it unchanged, and a stored value
        // above 5 is neither lowered nor raised.
        if (upgradeA < 5) {
            upgradeA++;
        }
    }

    /**
     * @return upgrade level for upgrade B
     */
    public synchronized int getUpgradeB() {
        return upgradeB;
    }

    /**
     * Sets the games played when the rate prompt was last put off.
     *
     * @param ratePromptGamesPlayed games played
     */
    public synchronized void setRatePromptGamesPlayed(int ratePromptGamesPlayed) {
        // Overwrites the count; nothing here increments it.
        this.ratePromptGamesPlayed = ratePromptGamesPlayed;
    }

    /**
     * Increments upgrade B up to a maximum of 5.
     */
    public synchronized void incrementUpgradeB() {
        if (upgradeB < 5) {
            upgradeB++;
        }
    }

    /**
     * @return upgrade level for upgrade C
     */
    public synchronized int getUpgradeC() {
        return upgradeC;
    }

    /**
     * Increments upgrade C up to a maximum of 5.
     */
    public synchronized void incrementUpgradeC() {
        if (upgradeC < 5) {
            upgradeC++;
        }
    }

    /**
     * @return upgrade level for upgrade D
     */
    public synchronized int getUpgradeD() {
        return upgradeD;
    }

    /**
     * Increments upgrade D up to a maximum of 5.
     */
    public synchronized void incrementUpgradeD() {
        if (upgradeD < 5) {
            upgradeD++;
        }
    }

    /**
     * @return upgrade level for upgrade E
     */
    public synchronized int getUpgradeE() {
        return upgradeE;
    }

    /**
     * Increments upgrade E up to a maximum of 5.
     */
    public synchronized void incrementUpgradeE() {
        if (upgradeE < 5) {
            upgradeE++;
        }
    }

    /**
     * @return number of gems
     */
    public synchronized int getGems() {
        return gems;
    }

    /**
     * @return upgrade level for upgrade F
     */
    public synchronized int getUpgradeF() {
        return upgradeF;
    }

    /**
     * Increments upgrade F up to a maximum of 5.
     */
    public synchronized void incrementUpgradeF() {
        if (upgradeF < 5) {
            upgradeF++;
        }
    }

    /**
     * @return number of reincarnations
     */
    public synchronized int getReincarnations() {
        return reincarnations;
    }

    /**
     * Increments the reincarnation count by one.
     */
    public synchronized void incrementReincarnations() {
        reincarnations++;
    }

    /**
     * @return true if tutorial has been seen
     */
    public synchronized boolean isTutorialSeen() {
        return this.tutorialSeen;
    }

    /**
     * Marks the tutorial as seen.
     */
    public synchronized void markTutorialSeen() {
        this.tutorialSeen = true;
    }

    /**
     * @return true if the game intro has been seen
     */
    public synchronized boolean isIntroSeen() {
        return this.introSeen;
    }

    /**
     * Marks the intro as seen.
     */
    public synchronized void markIntroSeen() {
        this.introSeen = true;
    }

    /**
     * @return currently selected cat skin
     */
    public synchronized int getSelectedSkin() {
        return selectedSkin;
    }

    /**
     * Sets the level for a slot.
     *
     * @param id    slot identifier
     * @param level level value
     */
    public synchronized void setSlotLevel(int id, int level) {
        // Kept in memory only until save(); id must be 0 to 3.
        slotLevels[id] = level;
    }

    /**
     * Enables or disables the rate prompt.
     *
     * @param value true to enable the rate prompt
     */
    public synchronized void setRatePromptEnabled(boolean value) {
        ratePromptEnabled = value;
    }

    /**
     * @return true if the rate prompt is enabled
     */
    public synchronized boolean isRatePromptEnabled() {
        return ratePromptEnabled;
    }
}
