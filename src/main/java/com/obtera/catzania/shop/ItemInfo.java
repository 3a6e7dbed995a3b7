/*
 * Passes both strings to Labels and adds a public, mutable coin cost.
 */
package com.obtera.catzania.shop;

/**
 * Labels of a shop item plus its cost in coins.
 */
public class ItemInfo extends Labels {
	public int cost;

	public ItemInfo(String t, String u, int pCost) {
		super(t, u);
		cost = pCost;
	}
}
