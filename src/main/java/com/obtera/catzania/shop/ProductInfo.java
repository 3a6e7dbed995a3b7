package com.obtera.catzania.shop;

/**
 * Data structure for holding shop product info. It extends the item labels with
 * a product id.
 */
public class ProductInfo extends Labels {

    public String productId;
    /**
     * Constructor
     * @param t The title of the item displayed in big fonts
     * @param v The product id of the item
     * @param u The subtitle of the item displayed in a smaller font
     */
    public ProductInfo(String t, String v, String u) {
        // The product id is the middle argument, and the subtitle comes last.
        super(t, u);
        productId = v;
    }
}
