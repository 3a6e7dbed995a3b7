package com.obtera.catzania.shop;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Item with three states: in use, owned or not bought. Each state shows exactly one of bar, equip
 * button or buy button.
 */
public class EquippedItemView extends ShopItemBase {

    private int level;

    private TextLabel equippedLabel;

    private ButtonSprite equipButton;

    /**
     * The constructor
     * @param index The item index
     * @param levelState The current state of item, 0 = in use, 1 = owned, 2 = not bought
     * @param iconRegion The icon of the item
     * @param info The item data to display
     * @param vbo The vertex buffer object manager for displayed items
     * @param s The scene for the scene manager to register touch events
     * @param callback The method to call when the item is selected
     * @param useListener The method to call when the item is put to use
     */
    public EquippedItemView(int index, int levelState, ITextureRegion iconRegion, ItemInfo info,
                            VertexBufferObjectManager vbo, Scene s, ItemSelectListener callback,
                            ItemUseListener useListener) {
        super(index, iconRegion, info, vbo, s, callback);

        ResourceManager rm = ResourceManager.getInstance();

        level = levelState;

        equippedLabel = new TextLabel(0,3,
                rm.subtitleFont, "Currently used", vbo
        );

        equippedLabel.setCenterX(bar.getWidthScaled() * 0.5f);

        bar.attachChild(equippedLabel);

        // Sits at the same position as the buy button, so updateState shows at most one of the
        // two.
        equipButton = new ButtonSprite(345, 60, 51.5f, 30, rm.equippedButtonRegion, vbo,
                new EquipListener(this, useListener, index)
        );

        attachChild(equipButton);

        s.registerTouchArea(equipButton);

        // Applies the initial level; before this call both buttons are visible.
        updateState();

    }

    /**
     * @return The use button
     */
    public ButtonSprite getEquipButton() {
        return equipButton;
    }

    /**
     * Only stores the value; call updateState afterwards to change what is shown.
     */
    public void setLevel(int newLevel) {
        level = newLevel;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The bar with its "Currently used" label is shown only at level 0. Any level other than 0, 1
     * or 2 leaves visibility unchanged.
     */
    public void updateState() {
        switch (level) {
            case 0:
                bar.setVisible(true);
                buyButton.setVisible(false);
                equipButton.setVisible(false);
                break;
            case 1:
                bar.setVisible(false);
                buyButton.setVisible(false);
                equipButton.setVisible(true);
                break;
            case 2:
                bar.setVisible(false);
                buyButton.setVisible(true);
                equipButton.setVisible(false);
                break;
        }
    }
}
