package com.obtera.catzania.shop;

/**
 * Data structure for holding upgradable item data. It is built on ItemInfo row with costs
 * in an array indexed by the item level.
 */
public class ItemData extends ItemInfo {

    public int[] costs; // the cost of increasing level for each level

    /**
     * Constructor
     * @param t The title of the item displayed in big fonts
     * @param u The subtitle of the item displayed below
     * @param pCosts An array of costs for upgrading an item at its level.
     */
    public ItemData(String t, String u, int[] pCosts) {
        // An empty array throws here. The array is kept by reference, not copied.
        super(t, u, pCosts[0]);
        costs = pCosts;
    }

}
