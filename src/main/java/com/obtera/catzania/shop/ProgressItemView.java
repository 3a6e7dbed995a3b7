package com.obtera.catzania.shop;

import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Upgradable item with five pips on the bar. The shown price is the cost of the next level, and
 * buying stops once all five are filled.
 */
public class ProgressItemView extends ShopItemBase {

    private TiledSprite[] pips;
    private int filled;

    /**
     * The constructor
     * @param index The item index
     * @param progressState The number of levels already reached, up to 5
     * @param iconRegion The icon of the item
     * @param pInfo The item data to display
     * @param vbo The vertex buffer object manager for displayed items
     * @param s The scene for the scene manager to register touch events
     * @param callback The method to call when the item is selected
     */
    public ProgressItemView(int index, int progressState, ITextureRegion iconRegion, ItemData pInfo,
                         VertexBufferObjectManager vbo, Scene s, ItemSelectListener callback) {
        super(index, iconRegion, pInfo, vbo, s, callback);

        pips = new TiledSprite[5];

        ResourceManager rm = ResourceManager.getInstance();

        filled = progressState;

        for (int i = 0; i < 5; i++) {
            // Pips start at x = i * 28.5 + 4; the last one (i = 4) spans 118 to 145, inside the
            // 150-wide bar.
            pips[i] = new TiledSprite(
                    i * 28.5f + 4, 2.5f,
                    27, 16, rm.pipsRegion, vbo
            );
            // Tile 1 marks a reached level and tile 0 an unreached one.
            if (i < filled) pips[i].setCurrentTileIndex(1);
            else pips[i].setCurrentTileIndex(0);
            bar.attachChild(pips[i]);
        }

        // set the info
        if (filled < 5) {
            // Writes into the passed info object, so anything sharing that object sees the new
            // cost. This needs costs to have at least 5 entries and a progressState that is not
            // negative.
            info.cost = pInfo.costs[filled];
            priceText.setText(Integer.toString(info.cost));
            priceText.alignRight(priceBox.getWidthScaled() - 12);
        } else {
            // At the maximum level the cost is zeroed, and the price box and buy button are
            // hidden.
            info.cost = 0;
            priceBox.setVisible(false);
            buyButton.setVisible(false);
        }

    }

    /**
     * Advances one level
     */
    public void advance() {
        // Does nothing once all five levels are reached.
        if (filled < 5) {
            pips[filled].setCurrentTileIndex(1);
            filled++;

            if (filled == 5) {
                info.cost = 0;
                priceBox.setVisible(false);
                buyButton.setVisible(false);
            } else {
                // This cast holds because the constructor only accepts ItemData.
                info.cost = ((ItemData)info).costs[filled];
                priceText.setText(Integer.toString(info.cost));
                priceText.alignRight(priceBox.getWidthScaled() - 12);
            }
        }
    }
}
