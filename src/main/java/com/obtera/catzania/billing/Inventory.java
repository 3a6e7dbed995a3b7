/*
 * Keeps loaded product details and purchases in two maps keyed by product id, so adding a second
 * entry with the same id replaces the first.
 */
package com.obtera.catzania.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuDetails = new HashMap<>();
    Map<String, Purchase> purchases = new HashMap<>();

    Inventory() {
        
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    /**
     * Returns a new list, so callers can change it without touching the map; the order follows
     * HashMap iteration and is not fixed.
     */
    List<String> getPurchaseIds() {
        List<String> ids = new ArrayList<>(purchases.keySet());
        return ids;
    }

    void addPurchase(Purchase p) {
        purchases.put(p.getProductId(), p);
    }

    void addSkuDetails(SkuDetails d) {
        skuDetails.put(d.getProductId(), d);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
