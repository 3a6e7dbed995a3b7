/*
 * Callback that receives the result of an inventory load together with the filled Inventory.
 */
package com.obtera.catzania.billing;

public interface InventoryCallback {
    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
