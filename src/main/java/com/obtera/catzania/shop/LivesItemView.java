/*
 * Displays a lives item: the shared shop row plus a bar label reading the current count, with the
 * buy button hidden when the count is exactly 9. Callers raise the count through increment, which
 * refreshes the label and reruns that check.
 */
package com.obtera.catzania.shop;

import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LivesItemView extends ShopItemBase {

    private int count;
    private TextLabel countLabel;

    public LivesItemView(int index, int lives, ITextureRegion iconRegion, ItemInfo info,
                         VertexBufferObjectManager vbo, Scene scene, ItemSelectListener callback) {
        super(index, iconRegion, info, vbo, scene, callback);

        ResourceManager rm = ResourceManager.getInstance();
        count = lives;

        countLabel = new TextLabel(0,3,
                rm.subtitleFont, "You have " + count, vbo
        );

        countLabel.setCenterX(bar.getWidthScaled() * 0.5f);

        bar.attachChild(countLabel);

        // hide buy button if full
        if (count == 9) hideBuyButton();
    }

    public void hideBuyButton() {
        buyButton.setVisible(false);
    }

    /**
     * Adds one and rewrites the label, so going from 8 to 9 shows "You have 9" and hides the
     * button.
     */
    public void increment() {
        count ++;
        countLabel.setText("You have " + count);

        // hide buy button if full
        if (count == 9) hideBuyButton();
    }

}
