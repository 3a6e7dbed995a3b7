package com.obtera.catzania.shop;

/**
 * Called when an item's buy button is pressed; column is the index the item was built with.
 */
public interface ItemSelectListener {
    public void onSelect(int column, ShopItemBase button);
}
