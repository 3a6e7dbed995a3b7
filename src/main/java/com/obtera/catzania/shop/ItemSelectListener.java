package com.obtera.catzania.shop;

/**
 * Called when an item's buy button is pressed; index is the one the item was built with.
 */
public interface ItemSelectListener {
    public void onSelect(int index, ShopItemBase item);
}
