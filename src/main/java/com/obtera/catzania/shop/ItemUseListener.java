package com.obtera.catzania.shop;

/**
 * Called when an item's use button is pressed; index is the one the item was built with.
 */
public interface ItemUseListener {
    public void onUse(int index, ShopItemBase item);
}
