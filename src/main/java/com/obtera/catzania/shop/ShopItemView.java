/*
 * Builds a simpler shop row for a purchasable product: a 90x90 icon, a background panel with the
 * title, and a buy button. Pressing the button plays a sound and asks the billing manager to start
 * a purchase for the subtitle of the labels passed in. The row reports a height of 90, taken from
 * the icon's bottom edge.
 */
package com.obtera.catzania.shop;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.SceneManager;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A class representing a single product displayed in the shop menu. Provides a buy
 * button which triggers the purchase flow in the billing manager.
 */
public class ShopItemView extends RectangularShape {

    private Sprite icon;
    private Sprite background;

    private Text label;

    private ButtonSprite buyButton;

    public ShopItemView(ITextureRegion iconRegion, Scene scene, Labels labels) {
        super(0,0,0,0, PositionColorTextureCoordinatesShaderProgram.getInstance());

        ResourceManager rm = ResourceManager.getInstance();
        SceneManager sm = SceneManager.getInstance();

        // The vertex buffer manager comes from the scene manager rather than from a parameter.
        VertexBufferObjectManager vbo = sm.getVertexBufferObjectManager();

        icon = new Sprite(5, 0, 90, 90, iconRegion, vbo);

        attachChild(icon);

        background = new Sprite(100, 0, 300, 59, rm.backgroundRegion, vbo);
        attachChild(background);

        label = new Text(30, 15, rm.labelFont, labels.title, vbo);
        background.attachChild(label);

        buyButton = new ButtonSprite(345, 60, 51.5f, 30, rm.buttonRegion, vbo,
                new BuyListener(this, labels));

        attachChild(buyButton);

        // Registering on the given scene lets it deliver touches to the button.
        scene.registerTouchArea(buyButton);

        // Width is left at the 0 given to the super constructor.
        mHeight = icon.getY() + icon.getHeightScaled();

    }

    /**
     * @return The button that triggers buying.
     */
    public ButtonSprite getBuyButton() {
        return buyButton;
    }

    @Override
    protected void onUpdateVertices() {

    }

    /**
     * Hands back the icon's buffer instead of one for this shape.
     */
    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return icon.getVertexBufferObject();
    }

}
