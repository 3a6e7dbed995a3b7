/*
 * Fixed shop catalog of upgrades, power-ups and outfits with numeric prices, plus boosters and
 * coin packs that carry id strings instead of prices.
 */
package com.obtera.catzania.data;

import com.obtera.catzania.shop.ItemData;
import com.obtera.catzania.shop.ItemInfo;
import com.obtera.catzania.shop.Labels;
import com.obtera.catzania.shop.ProductInfo;

public class Catalog {
    /**
     * All six upgrades use the same five-step price list: 50, 200, 600, 2000, 5000. Each line
     * builds its own array, so editing one upgrade's prices leaves the others unchanged.
     */
    public final static ItemData upgrades [] = {
        new ItemData("SLOWMOTION CAPACITY", "Upgrade your slowmotion capacity", new int[]{50, 200, 600, 2000, 5000}),
        new ItemData("SLOWMOTION REGEN", "Upgrade your slowmotion regeneration", new int[]{50, 200, 600, 2000, 5000}),
        new ItemData("MAGNET DURATION", "Upgrade your magnet duration", new int[]{50, 200, 600, 2000, 5000}),
        new ItemData("BOMB POWER", "Upgrade your bomb power", new int[]{50, 200, 600, 2000, 5000}),
        new ItemData("MULTIPLIER", "Upgrade your multiplier", new int[]{50, 200, 600, 2000, 5000}),
        new ItemData("ITEMS GENERATION", "Increase your items generation", new int[]{50, 200, 600, 2000, 5000}),
    };

    /**
     * The third argument is an id string like the ones Labels holds for coin packs, not a number.
     */
    public final static ProductInfo boosters [] = {
        new ProductInfo("DOUBLE COINS", "Double all coin gained in gameplay", "catzania_double_coin"),
        new ProductInfo("NO ADS", "No Advertising", "catzania_no_ads")
    };

    public final static ItemInfo powerUps [] = {
        new ItemInfo("BOMB", "Can be used against Robodog", 50),
        new ItemInfo("REINCARNATION", "Can be used to keep alive when falling", 100)
    };

    /**
     * The first outfit costs 0, and the other three rise from 2500 to 25000.
     */
    public final static ItemInfo outfits[] = {
      new ItemInfo("Genin", "A low-ranked ninja costume", 0),
      new ItemInfo("Chunin", "Hides in the dark, moves like shadow", 2500),
      new ItemInfo("Kishu", "Strikes fast like lightning", 10000),
      new ItemInfo("Jounin", "The leader of the pack", 25000),
    };

    public final static Labels coinPacks[] = {
      new Labels("1000 coins", "catzania_coin_1000"),
      new Labels("5000 coins", "catzania_coin_5000"),
      new Labels("15000 coins", "catzania_coin_15000"),
      new Labels("50000 coins", "catzania_coin_50000")
    };
}
