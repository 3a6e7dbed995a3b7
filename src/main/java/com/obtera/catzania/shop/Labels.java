package com.obtera.catzania.shop;

/**
 * Title and subtitle of a shop item. Purchase listeners use the subtitle as the purchase key.
 */
public class Labels {
    public String title;
    public String subtitle;

    /**
     * The item data structure
     * @param t The title of the item displayed in big fonts
     * @param u The subtitle of the item displayed in a smaller font
     */
    public Labels(String t, String u) {
        title = t;
        subtitle = u;
    }

}
