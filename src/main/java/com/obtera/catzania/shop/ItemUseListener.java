package com.obtera.catzania.shop;

/**
 * Called when an item's use button is pressed; column is the index the item was built with.
 */
public interface ItemUseListener {
    public void onUse(int column, ShopItemBase button);
}
