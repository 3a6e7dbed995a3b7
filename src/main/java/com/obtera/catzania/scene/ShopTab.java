/*
 * Tabs of the upgrade scene; UpgradeScene.tab picks which item container the panel shows.
 */
package com.obtera.catzania.scene;

enum ShopTab
{
    UPGRADES,
    CONSUMABLE,
    OUTFITS
}
