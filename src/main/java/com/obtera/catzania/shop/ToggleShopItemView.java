package com.obtera.catzania.shop;

import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.storage.GameStore;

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
public class ToggleShopItemView extends RectangularShape {

    private Sprite icon;

    private Sprite panel;
    private Text titleText;
    private Text detailText;

    ProductInfo info; // Item data

    private ButtonSprite buyButton;

    /**
     * The constructor
     * @param iconRegion The icon shown on the left
     * @param scene The scene to register touch events
     * @param pInfo The product data
     */
    public ToggleShopItemView(ITextureRegion iconRegion, Scene scene, ProductInfo pInfo) {
        super(0,0,0,0, PositionColorTextureCoordinatesShaderProgram.getInstance());

        ResourceManager rm = ResourceManager.getInstance();
        SceneManager sm = SceneManager.getInstance();

        VertexBufferObjectManager vbo = sm.getVertexBufferObjectManager();

        info = pInfo;

        icon = new Sprite(5, 0, 90, 90, iconRegion, vbo);
        attachChild(icon);

        panel = new Sprite(100, 0, 300, 59, rm.backgroundRegion, vbo);
        attachChild(panel);

        titleText = new Text(15, 10, rm.titleFont, info.title, vbo);
        panel.attachChild(titleText);

        // This line shows the description, while the purchase uses the subtitle.
        detailText = new Text(15, 30, rm.subtitleFont, info.description, vbo);
        panel.attachChild(detailText);

        buyButton = new ButtonSprite(345, 60, 51.5f, 30, rm.buttonRegion, vbo,
                new ToggleListener(this)
        );

        attachChild(buyButton);

        // The button must be registered with the scene to receive touches.
        scene.registerTouchArea(buyButton);

        // Must run after buyButton is created, because it dereferences the button.
        refreshVisibility();

        // 0 + 90 = 90, which also covers the buy button's bottom edge at 60 + 30.
        mHeight = icon.getY() + icon.getHeightScaled();

    }

    /**
     * @return The button that triggers buying.
     */
    public ButtonSprite getBuyButton() {
        return buyButton;
    }

    /**
     * Shows or hides the buy button from stored flags, matched on the subtitle. For any subtitle
     * other than the two checked here, visibility is left as it is. Call this again after those
     * flags change.
     */
    public void refreshVisibility() {
        GameStore gs = GameStore.getInstance();
        // Throws NullPointerException if the subtitle is null.
        if (info.subtitle.equals("catzania_double_coin")) {
            if (gs.isTutorialSeen()) {
                buyButton.setVisible(false);
            }
            else {
                buyButton.setVisible(true);
            }

        } else if (info.subtitle.equals("catzania_no_ads")){

            if (gs.isIntroSeen()) {
                buyButton.setVisible(false);
            }
            else {
                buyButton.setVisible(true);
            }

        }

    }


    @Override
    protected void onUpdateVertices() {

    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        // Supplies the icon sprite's buffer, since this container has none of its own.
        return icon.getVertexBufferObject();
    }

}
