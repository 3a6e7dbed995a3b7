/*
 * Callers use reset() at the start of a run and save() at the end. Between them, the counters
 * change through add and use methods with their own caps. launch(), land() and setSlowMotion() set
 * the physics world's time scale as well as the thrown, slow-motion and distance-baseline fields.
 * burnMagnetTime() and startMagnet() move the magnet timer that CatRagdoll.isInRangeOf reads.
 */
package com.obtera.catzania.gamestate;

import com.obtera.catzania.control.ScaledPhysicsWorld;
import com.obtera.catzania.data.StatTable;
import com.obtera.catzania.storage.GameStore;
import com.obtera.catzania.storage.ScoreStore;

/**
 * Per-run counters, slow-motion state and upgrade-derived limits, shared through one instance. reset()
 * fills them in from GameStore and save() writes them back.
 */
public class GameStats {

	// ===========================================================
	// Fields
	// ===========================================================

	private static GameStats INSTANCE;



	private int score;
	private int totalLevels;
	private float itemSpacing;
	private int coins;
	private int bombs;
	private int reincarnations;
	private int kills;
	private int hits;
	private int distance;
	private boolean slowMotion;
	private float power;
	private float maxPower;
	private float powerRegen;
	private float magnetTime;
	private float magnetDuration;
	private float bombPower;
	private int bombsUsed;
	private int magnets;
	private int launchDistance;
	private int startDistance;
	private int bestDistance;
	private boolean paused;
	private boolean thrown;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static GameStats getInstance()
	{
		// Created on the first call; until reset() runs, every field keeps its zero or false
		// default.
		if (INSTANCE == null) INSTANCE = new GameStats();
		return INSTANCE;
	}



	public int getMagnets()
	{
		return magnets;
	}



	public int getBestDistance()
	{
		return bestDistance;
	}



	public void pause()
	{
		paused = true;
	}



	public void resume()
	{
		paused = false;
	}



	public boolean isPaused()
	{
		return paused;
	}



	public boolean isThrown()
	{
		return thrown;
	}



	/**
	 * Clamps to the range 0 to maxPower: with power 8 and max 10, adding 5 gives 10 and adding -20
	 * gives 0.
	 */
	public void addPower(float delta)
	{
		power += delta;
		if (power > maxPower) {
			power = maxPower;
		} else if (power < 0) power = 0;
	}



	public void addScore(int value)
	{
		score += value;
		// Only an upper cap applies, so negative values can still lower the score.
		if (score > 9999999) score = 9999999;
	}



	public void launch(ScaledPhysicsWorld world)
	{
		thrown = true;
		// Launching sets the world to one tenth speed, whether or not slow motion is active.
		world.setTimeScale(0.1f);
		// Without slow motion, the best distance is taken from the point where it was last left
		// (startDistance), not from zero.
		if (!slowMotion) {
			int d = distance - startDistance;
			if (d > bestDistance) {
				bestDistance = d;
			}
		}
	}



	public void setSlowMotion(ScaledPhysicsWorld world, boolean slowMotion)
	{
		if (slowMotion) {
			// Entering slow motion checks the distance covered since startDistance, e.g. distance
			// 500 with startDistance 120 gives 380, which replaces a smaller best.
			world.setTimeScale(0.2f);
			launchDistance = distance;
			int d = launchDistance - startDistance;
			if (d > bestDistance) {
				bestDistance = d;
			}
		} else {
			world.setTimeScale(1f);
			// Leaving slow motion marks the new start point for the next distance measurement.
			startDistance = distance;
		}
		this.slowMotion = slowMotion;
	}



	public void reset()
	{
		score = 0;
		totalLevels = GameStore.getInstance().getGems();

		// Upgrade levels from GameStore are used directly as table indexes, so a level past a
		// table's end throws ArrayIndexOutOfBoundsException.
		itemSpacing = StatTable.itemSpacings[GameStore.getInstance().getUpgradeF()];
		coins = 0;
		bombs = GameStore.getInstance().getBombs();
		reincarnations = GameStore.getInstance().getReincarnations();
		kills = 0;
		hits = 0;
		distance = 0;
		slowMotion = false;

		maxPower = StatTable.maxPowers[GameStore.getInstance().getUpgradeA()];
		power = maxPower;

		powerRegen = StatTable.powerRegens[GameStore.getInstance().getUpgradeB()];
		// The run starts with full power but no magnet until startMagnet() is called.
		magnetTime = 0;

		magnetDuration = StatTable.magnetDurations[GameStore.getInstance().getUpgradeC()];
		bombPower = StatTable.bombPowers[GameStore.getInstance().getUpgradeD()];

		bombsUsed = 0;
		magnets = 0;
		launchDistance = 0;
		startDistance = 0;
		bestDistance = 0;
		paused = false;
		thrown = false;
	}



	public void burnMagnetTime(float seconds)
	{
		// In slow motion only a fifth is burned: 2 seconds cost 0.4. Magnet time never drops below 0.
		if (slowMotion) seconds *= 0.2f;
		magnetTime -= seconds;
		if (magnetTime < 0) magnetTime = 0;
	}



	public void setDistance(int value)
	{
		distance = value;
	}



	public void land(ScaledPhysicsWorld world)
	{
		thrown = false;
		// Restores normal speed but leaves the slowMotion flag unchanged.
		world.setTimeScale(1f);
	}



	public void save()
	{
		GameStore gameStore = GameStore.getInstance();
		ScoreStore scoreStore = ScoreStore.getInstance();

		// Coins are added to the stored total, while bombs and reincarnations overwrite the stored
		// values; calling save() twice adds the coins twice.
		gameStore.addCoins(coins);
		gameStore.setBombs(bombs);
		gameStore.setReincarnations(reincarnations);
		gameStore.save();

		scoreStore.updateBestScore(score);
		scoreStore.updateBestDistance(distance);
		scoreStore.updateBestCoins(coins);
		scoreStore.updateBestKills(kills);
		scoreStore.updateBestHits(hits);
		scoreStore.incrementGamesPlayed();

		scoreStore.addTotalDistance(distance);
		scoreStore.addTotalCoins(coins);
		scoreStore.addTotalKills(kills);
		scoreStore.addTotalHits(hits);
		scoreStore.save();
	}



	public int getScore()
	{
		return score;
	}



	public int getTotalLevels()
	{
		return totalLevels;
	}



	public float getItemSpacing()
	{
		return itemSpacing;
	}



	public void addCoin()
	{
		++coins;
		// Once the tutorial has been seen each pickup counts double. The cap then applies, so 9998
		// plus 2 ends at 9999.
		if (GameStore.getInstance().isTutorialSeen()) {
			++coins;
		}
		if (coins > 9999) coins = 9999;
	}



	public int getCoins()
	{
		return coins;
	}



	public void addBomb()
	{
		// Holds at most 9 bombs; further pickups are dropped.
		if (bombs < 9) ++bombs;
	}



	public void useBomb()
	{
		if (bombs > 0) {
			--bombs;
			// Used bombs only count when a bomb was actually spent.
			++bombsUsed;
		}
	}



	public int getBombs()
	{
		return bombs;
	}



	public void useReincarnation()
	{
		if (reincarnations > 0) --reincarnations;
	}



	public int getReincarnations()
	{
		return reincarnations;
	}



	public void addKill()
	{
		// Kills stop at 99999, while hits have no cap.
		if (kills < 99999) ++kills;
	}



	public int getKills()
	{
		return kills;
	}



	public void addHit()
	{
		++hits;
	}



	public int getDistance()
	{
		return distance;
	}



	public boolean isSlowMotion()
	{
		return slowMotion;
	}



	public float getPower()
	{
		return power;
	}



	public float getMaxPower()
	{
		return maxPower;
	}



	public float getPowerRegen()
	{
		return powerRegen;
	}



	public boolean hasMagnet()
	{
		return magnetTime > 0;
	}



	public float getMagnetTime()
	{
		return magnetTime;
	}



	public void startMagnet()
	{
		// Refills to magnetDuration.
		magnetTime = magnetDuration;
		// Counts every activation, including one that only refills a magnet that is still running.
		magnets++;
	}



	public float getBombPower()
	{
		return bombPower;
	}



	public int getBombsUsed()
	{
		return bombsUsed;
	}

}
