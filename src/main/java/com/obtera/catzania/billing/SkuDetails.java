/*
 * Parses a product-details JSON string into its fields and keeps the raw text for toString.
 */
package com.obtera.catzania.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    String description;
    String json;
    String productId;
    String title;
    String type;
    String price;

    /**
     * Missing keys do not throw here because optString is used, so only text that is not valid
     * JSON makes this constructor throw JSONException.
     */
    public SkuDetails(String json) throws JSONException {
        this.json = json;
        JSONObject jo = new JSONObject(this.json);
        this.productId = jo.optString("productId");
        this.type = jo.optString("type");
        this.price = jo.optString("price");
        this.title = jo.optString("title");
        this.description = jo.optString("description");
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
