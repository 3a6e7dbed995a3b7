/*
 * Builds one shop row as a node tree: a 90x90 icon on the left, a panel holding the title and
 * subtitle from the item info, a counter bar, a price box showing the cost, and a buy button.
 * Pressing that button plays a sound and passes the row's index and the row itself to the select
 * callback. Subclasses fill the bar and change the price or button visibility through the
 * protected fields. The shape has no vertices of its own and only reports a width and height kept
 * in its fields.
 */
package com.obtera.catzania.shop;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A class representing a shop item. Contains all the drawable entities to display
 * an item in the shop, as well as button to buy.
 *
 * Used to build specific items.
 */
public class ShopItemBase extends RectangularShape {
    protected int itemIndex;
    protected ItemInfo info;

    protected Sprite icon;

    protected Text titleText;
    protected Text subtitleText;
    protected Sprite bar;
    protected Sprite priceBox;
    protected TextLabel priceText;

    protected ButtonSprite buyButton;

    public ShopItemBase(int index, ITextureRegion iconRegion, ItemInfo pInfo,
                        VertexBufferObjectManager vbo, Scene s, ItemSelectListener callback) {
        // Zero position and size; the real height is set at the end of the constructor.
        super(0,0,0,0, PositionColorTextureCoordinatesShaderProgram.getInstance());

        ResourceManager rm = ResourceManager.getInstance();

        itemIndex = index;
        info = pInfo;

        // The icon picture
        icon = new Sprite(5, 0, 90, 90, iconRegion, vbo);

        Sprite panel = new Sprite(100, 0, 300, 59, rm.backgroundRegion, vbo);

        // The title of the item in big char
        titleText = new Text(15, 10, rm.titleFont, info.title, vbo);

        // The subtitle below
        subtitleText = new Text(15, 30, rm.subtitleFont, info.subtitle, vbo);

        // The bar to display counters such as number of lives
        bar = new Sprite(100, 63, 150, 22, rm.barRegion, vbo);

        priceBox = new Sprite(260, 63, 90, 21.7f, rm.priceRegion, vbo);

        // The extra size argument is the digit count of 999999, which is 6.
        priceText = new TextLabel(0,0,
                rm.countFont, Integer.toString(info.cost), Integer.toString(999999).length(), vbo
        );

        // For the 90-wide box this passes 78, leaving 12 units at its right.
        priceText.alignRight(priceBox.getWidthScaled() - 12);

        buyButton = new ButtonSprite(345, 60, 51.5f, 30, rm.buttonRegion, vbo,
                new ButtonItemListener(this, callback, index)
        );

        // add components
        attachChild(icon);
        attachChild(panel);
        panel.attachChild(titleText);
        panel.attachChild(subtitleText);
        attachChild(bar);
        attachChild(priceBox);
        priceBox.attachChild(priceText);
        attachChild(buyButton);

        // Without this registration the scene would not route touches to the button.
        s.registerTouchArea(buyButton);

        // Width stays 0, while height becomes the icon's bottom edge, 0 + 90 = 90.
        mWidth = 0;
        mHeight = icon.getY() + icon.getHeightScaled();

    }

    /**
     * @return The item info.
     */
    public ItemInfo getInfo() {
        return info;
    }

    /**
     * @return The select button
     */
    public ButtonSprite getBuyButton() {
        return buyButton;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    /**
     * Scale is ignored; both height getters return the stored value.
     */
    @Override
    public float getHeightScaled() {
        return mHeight;
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        // Returns the icon's buffer rather than one of its own.
        return icon.getVertexBufferObject();
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getWidthScaled() {
        return mWidth;
    }

    @Override
    protected void onUpdateVertices() {
    }

    @Override
    public void setHeight(float pHeight) {
        mHeight = pHeight;
    }

    @Override
    public void setSize(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

}
