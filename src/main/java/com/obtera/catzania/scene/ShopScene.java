/*
 * Shop dialog scene listing coin packs. onConfirmed builds the header, coin counter, buy and close
 * buttons and a scrolling list of four pack views, and onCancelled detaches and clears them again.
 * The scene is its own touch listener and forwards every event to the buttons, the scroll panel
 * and each pack's buy button without consuming it. A single notification dialog is created with
 * the scene, set up in init and disposed with it.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.data.Catalog;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gameplay.dialog.DialogType;
import com.obtera.catzania.shop.ShopItemView;
import com.obtera.catzania.storage.GameStore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShopScene extends AbstractDialogScene implements IOnSceneTouchListener {
    private ButtonSprite buyButton, closeButton;
    private TextLabel coinLabel;
    private TouchScrollLayer scrollPanel;
    private ItemContainer itemList;
    ConfirmDialog dialog;
    private MainMenuScene navigator;
    private Sprite headerSprite;

    public ShopScene(final MainMenuScene pNavigator, final Camera pCamera) {
        navigator = pNavigator;
        // A single notification dialog, set up in init and released in dispose.
        dialog = new ConfirmDialog(this, pCamera, "Network error", null, DialogType.NOTIFICATION, null);
        setCamera(pCamera);
    }

    @Override
    public int getSceneId() {
        return 7;
    }

    @Override
    public void onSceneShown(final SceneLayer pLayer) {
        super.onSceneShown(pLayer);
        // Without a navigator, closing the shop skips the showPopup and openCredits calls.
        if (navigator != null) {
            navigator.showPopup(this);
            navigator.openCredits();
        }
    }

    @Override
    public void init() {
        // Order: base init first, then the notification dialog gets its font before its own init,
        // then the scene becomes its own touch listener.
        super.init();
        dialog.setFont(ResourceManager.getInstance().largeFont);
        dialog.init();
        this.setOnSceneTouchListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back acts only while the dialog box is open: with a child scene showing, the
        // notification dialog takes it; otherwise a 0.1 s timer runs ReturnTimerCallback. With the
        // box closed, back is ignored.
        if (dialogBox.isOpen()) {
            if (this.hasChildScene()) {
                dialog.onBackPressed();
            } else {
                SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.10f, new ReturnTimerCallback(this)));
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The base scene is disposed before the notification dialog.
        dialog.dispose();
    }

    @Override
    protected void onConfirmed() {
        final ResourceManager resources = ResourceManager.getInstance();
        final VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

        /* Header sprite above the dialog. */
        headerSprite = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, resources.shopHeaderRegion, vbo);

        /* Coin counter. */
        final Sprite coinBar = new Sprite(157, 48, 176, 47, resources.coinBarRegion, vbo);
        // The extra argument is 7, the digit count of 9999999.
        coinLabel = new TextLabel(0, 10, resources.largeFont, Integer.toString(GameStore.getInstance().getCoins()), Integer.toString(9999999).length(), vbo);
        // 164 matches updateCoinText, so the number lines up the same after each refresh.
        coinLabel.alignRight(164);

        /* Purchase button. */
        buyButton = new ButtonSprite(341, 54, 93, 35, resources.buyButtonRegion, vbo, new DeferredClickListener(this));

        /** Scroll panel with the coin packs. */
        scrollPanel = new TouchScrollLayer(65, 105, 440, 229, resources.scrollPanelRegion, vbo);
        itemList = new ItemContainer(5, 5, 10);
        scrollPanel.setContent(itemList);

        /** Add item views to the container. */
        itemList.addItem(new ShopItemView(resources.coinPack1Region, this, Catalog.coinPacks[0]));
        itemList.addItem(new ShopItemView(resources.coinPack2Region, this, Catalog.coinPacks[1]));
        itemList.addItem(new ShopItemView(resources.coinPack3Region, this, Catalog.coinPacks[2]));
        itemList.addItem(new ShopItemView(resources.coinPack4Region, this, Catalog.coinPacks[3]));

        /* Scrollbar. */
        new ItemSlider(scrollPanel.getWidthScaled() - 20, 10, 10, scrollPanel.getHeightScaled() * .92f, scrollPanel, itemList, resources.scrollTrackRegion, resources.scrollKnobRegion, vbo);

        /** Close button. */
        closeButton = new ButtonSprite(dialogBox.getRight() - 168, 45, 71, 60, resources.closeButtonRegion, vbo, new PurchaseListener(this));

        // The header goes on the scene itself, outside the dialog box, which is why onCancelled
        // detaches it separately.
        this.attachChild(headerSprite);
        coinBar.attachChild(coinLabel);

        dialogBox.addContent(coinBar);
        dialogBox.addContent(buyButton);
        dialogBox.addContent(scrollPanel);
        dialogBox.addContent(closeButton);

        // Only the two buttons become touch areas; the scroll panel and pack buy buttons get
        // events only through onSceneTouchEvent.
        this.registerTouchArea(buyButton);
        this.registerTouchArea(closeButton);
    }

    @Override
    protected void onCancelled() {
        // Undoes onConfirmed: the panel's content is cleared before the pack views are detached,
        // and touch areas and update handlers are cleared for the whole scene.
        this.detachChild(headerSprite);
        dialogBox.clearContent();

        scrollPanel.setContent(null);
        itemList.detachChildren();

        this.clearTouchAreas();
        this.clearUpdateHandlers();
    }

    public void updateCoinText() {
        // coinLabel is null until onConfirmed first runs, so a call before then does nothing.
        if (coinLabel != null) {
            coinLabel.setText(Integer.toString(GameStore.getInstance().getCoins()));
            coinLabel.alignRight(164);
        }
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
        // The null checks cover touches before onConfirmed first runs; after onCancelled the
        // fields still point at the detached objects and keep receiving events.
        if (buyButton != null) {
            buyButton.handleTouch(pSceneTouchEvent);
        }
        if (closeButton != null) {
            closeButton.handleTouch(pSceneTouchEvent);
        }
        if (scrollPanel != null) {
            scrollPanel.onSceneTouchEvent(pScene, pSceneTouchEvent);
        }

        if (itemList != null) {
            for (int i = 0; i < itemList.getChildCount(); i++) {
                // Only ShopItemView children forward the event to their buy button.
                if (itemList.getChildByIndex(i) instanceof ShopItemView) {
                    ((ShopItemView) itemList.getChildByIndex(i)).getBuyButton().handleTouch(pSceneTouchEvent);
                }
            }
        }
        // Returns false even when a control handled the event.
        return false;
    }
}
