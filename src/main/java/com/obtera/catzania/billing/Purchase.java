/*
 * Parses a store purchase JSON into the two fields the billing code reads.
 */
package com.obtera.catzania.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store describes it in JSON: the product bought and the token that consumes it.
 */
public class Purchase {

    String productId;
    String token;

    Purchase(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        // optString returns an empty string for a missing key, so neither field is ever null.
        this.productId = jo.optString("productId");
        this.token = jo.optString("purchaseToken");
    }

    public String getProductId() {
        return productId;
    }
}
