package com.obtera.catzania.shop;

/**
 * Data structure for holding shop product info. It extends the item labels with
 * a description.
 */
public class ProductInfo extends Labels {

    public String description;
    /**
     * Constructor
     * @param title The title of the item displayed in big fonts
     * @param description The description of the item displayed in a smaller font
     * @param productId The product id of the item, kept as the subtitle
     */
    public ProductInfo(String title, String description, String productId) {
        // The description is the middle argument, and the product id (the subtitle) comes last.
        super(title, productId);
        this.description = description;
    }
}
