/*
 * Coin shop dialog with three tabs of items: upgrades, consumables and outfits. onConfirmed builds
 * the title, coin counter, buttons, tab sprites and all three item containers, and onCancelled
 * tears them down, so the content exists only between those two calls. The scene is passed to
 * every item view and handles purchases in onSelect and outfit equipping in onUse, keeping
 * GameStore and the views in step. onSceneTouchEvent hands touches to every button by hand and
 * switches tabs. A back press tears the content down after a 0.1 s engine timer; exitScene tears
 * it down at once and opens the store once the box is hidden.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.ItemContainer;
import com.obtera.catzania.control.ItemSlider;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.control.TouchScrollLayer;
import com.obtera.catzania.data.Catalog;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.gameplay.dialog.ConfirmDialog;
import com.obtera.catzania.gameplay.dialog.DialogType;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.shop.EquippedItemView;
import com.obtera.catzania.shop.ItemSelectListener;
import com.obtera.catzania.shop.ItemUseListener;
import com.obtera.catzania.shop.LivesItemView;
import com.obtera.catzania.shop.ProgressItemView;
import com.obtera.catzania.shop.ShopItemBase;
import com.obtera.catzania.shop.ToggleShopItemView;
import com.obtera.catzania.storage.AchievementManager;
import com.obtera.catzania.storage.GameStore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class UpgradeScene extends AbstractDialogScene implements ItemSelectListener, ItemUseListener, IOnSceneTouchListener
{

    /**
     * Attached to the scene itself, not to dialogBox, so onCancelled must detach it apart from
     * clearContent.
     */
    private Sprite title;
    /**
     * Child of the coin background sprite. It stays null until onConfirmed first runs, which is
     * why updateTabs checks it before calling refreshCoins.
     */
    private TextLabel coinsText;
    private ButtonSprite menuButton;
    private ButtonSprite backButton;
    /**
     * Package-visible because BackTimerCallback reaches the store scene through it. onSceneShown
     * skips showPopup when it is null.
     */
    MainMenuScene navigator;
    /**
     * Built in the constructor with UpgradeConfirmCallback. onSelect shows it when coins run
     * short, and dispose releases it together with this scene.
     */
    private ConfirmDialog confirmDialog;

    /**
     * The current tab. onConfirmed and onSceneTouchEvent write it; updateTabs reads it to pick the
     * tile indices and the panel content.
     */
    private ShopTab tab;
    private TouchScrollLayer tabPanel;
    private TiledSprite upgradesTab;
    private TiledSprite consumableTab;
    private TiledSprite outfitsTab;
    /**
     * onConfirmed fills all three containers and keeps them together; only the one matching tab is
     * set as tabPanel's content.
     */
    private ItemContainer upgradeItems;
    private ItemContainer consumableItems;
    private ItemContainer outfitItems;

    public UpgradeScene(MainMenuScene navigator, Camera camera)
    {
        this.navigator = navigator;
        this.confirmDialog = new ConfirmDialog(this, camera, "You don't have enough coins", "Get coins ?", DialogType.CONFIRMATION, new UpgradeConfirmCallback(this));
        this.setCamera(camera);
    }

    /**
     * Needs coinsText, which onConfirmed creates. Aligning right to 164 again after each setText
     * keeps the right edge fixed as the digit count changes; it is the same anchor the label gets
     * when first built.
     */
    private void refreshCoins()
    {
        coinsText.setText(Integer.toString(GameStore.getInstance().getCoins()));
        coinsText.alignRight(164f);
    }
    /**
     * Tears the content down first, then hides the box with ExitSceneListener as a one-shot
     * listener. Its onSceneShown hook opens the store scene 0.1 s later.
     */
    final void exitScene()
    {
        onCancelled();
        dialogBox.hide(new ExitSceneListener(this));
    }

    /**
     * Items go in this order: booster 1's toggle, the six progress items, then booster 0's toggle.
     * The indices 0 to 5 given to the progress items are the onSelect cases that pick upgrades A
     * to F.
     */
    private void addUpgradeItems()
    {
        ResourceManager res = ResourceManager.getInstance();
        VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();
        GameStore store = GameStore.getInstance();

        upgradeItems.addItem(new ToggleShopItemView(res.boosterInfo1, this, Catalog.boosters[1]));
        upgradeItems.addItem(new ProgressItemView(0, store.getUpgradeA(), res.upgradeIcon0, Catalog.upgrades[0], vbo, this, this));
        upgradeItems.addItem(new ProgressItemView(1, store.getUpgradeB(), res.upgradeIcon1, Catalog.upgrades[1], vbo, this, this));
        upgradeItems.addItem(new ProgressItemView(2, store.getUpgradeC(), res.upgradeIcon2, Catalog.upgrades[2], vbo, this, this));
        upgradeItems.addItem(new ProgressItemView(3, store.getUpgradeD(), res.upgradeIcon3, Catalog.upgrades[3], vbo, this, this));
        upgradeItems.addItem(new ProgressItemView(4, store.getUpgradeE(), res.upgradeIcon4, Catalog.upgrades[4], vbo, this, this));
        upgradeItems.addItem(new ProgressItemView(5, store.getUpgradeF(), res.upgradeIcon5, Catalog.upgrades[5], vbo, this, this));
        upgradeItems.addItem(new ToggleShopItemView(res.boosterInfo0, this, Catalog.boosters[0]));
    }
    private void addConsumableItems()
    {
        ResourceManager res = ResourceManager.getInstance();
        VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

        // Indices 6 and 7 route purchases in onSelect to bombs and reincarnations, each capped at
        // 9 there.
        consumableItems.addItem(new LivesItemView(6, GameStore.getInstance().getBombs(), res.livesIcon, Catalog.powerUps[0], vbo, this, this));
        consumableItems.addItem(new LivesItemView(7, GameStore.getInstance().getReincarnations(), res.tokensIcon, Catalog.powerUps[1], vbo, this, this));
    }
    private void addOutfitItems()
    {
        ResourceManager res = ResourceManager.getInstance();
        VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();
        GameStore store = GameStore.getInstance();

        // Indices 8 to 11 map to slot levels 0 to 3 (index minus 8). onSelect has purchase cases
        // only for 9 to 11; index 8 is acted on only in onUse.
        outfitItems.addItem(new EquippedItemView(8, store.getSlotLevel(0), res.outfitIcons[0], Catalog.outfits[0], vbo, this, this, this));
        outfitItems.addItem(new EquippedItemView(9, store.getSlotLevel(1), res.outfitIcons[1], Catalog.outfits[1], vbo, this, this, this));
        outfitItems.addItem(new EquippedItemView(10, store.getSlotLevel(2), res.outfitIcons[2], Catalog.outfits[2], vbo, this, this, this));
        outfitItems.addItem(new EquippedItemView(11, store.getSlotLevel(3), res.outfitIcons[3], Catalog.outfits[3], vbo, this, this, this));
    }

    @Override
    public int getSceneId()
    {
        return 6;
    }
    /**
     * Handles purchases for every item view. Coins are charged and the level changes only if the
     * coins cover the cost and the item's cap or level rule allows it; otherwise nothing is spent.
     */
    @Override
    public void onSelect(int index, ShopItemBase item)
    {
        GameStore store = GameStore.getInstance();

        // The test is strict less-than, so coins equal to the cost are enough: 200 coins and a
        // cost of 200 reach the switch and leave 0. When coins fall short, only the dialog opens
        // and nothing is saved.
        if (store.getCoins() < item.getInfo().cost)
            confirmDialog.show(this, false, true, true);
        else
        {
            // Each case reads the stored level again, so a maxed item is not charged. An upgrade
            // at level 4 becomes 5 for the cost; one at 5 stays and costs nothing. spendCoins
            // always runs before the counter changes.
            switch (index)
            {
                case 0:
                    if (store.getUpgradeA() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeA();
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 1:
                    if (store.getUpgradeB() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeB();
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 2:
                    if (store.getUpgradeC() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeC();
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 3:
                    if (store.getUpgradeD() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeD();
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 4:
                    if (store.getUpgradeE() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeE();
                        // Only upgrade E also adds 3 gems for each level bought, so all five
                        // levels give 15.
                        store.addGems(3);
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 5:
                    if (store.getUpgradeF() < 5)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementUpgradeF();
                        ((ProgressItemView)item).advance();
                    }
                    break;

                case 6:
                    // Consumables cap at 9. At 8, a purchase makes 9; at 9, the click spends
                    // nothing and changes nothing.
                    if (store.getBombs() < 9)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementBombs();
                        ((LivesItemView)item).increment();
                    }
                    break;

                case 7:
                    if (store.getReincarnations() < 9)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.incrementReincarnations();
                        ((LivesItemView)item).increment();
                    }
                    break;

                // An outfit purchase needs slot level 2 and sets level 1 in both the store and the
                // view. A slot at any other level is not charged.
                case 9:
                    if (store.getSlotLevel(1) == 2)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.setSlotLevel(1, 1);
                        ((EquippedItemView)item).setLevel(1);
                        ((EquippedItemView)item).updateState();
                    }
                    break;
                case 10:
                    if (store.getSlotLevel(2) == 2)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.setSlotLevel(2, 1);
                        ((EquippedItemView)item).setLevel(1);
                        ((EquippedItemView)item).updateState();
                    }
                    break;
                case 11:
                    if (store.getSlotLevel(3) == 2)
                    {
                        store.spendCoins(item.getInfo().cost);
                        store.setSlotLevel(3, 1);
                        ((EquippedItemView)item).setLevel(1);
                        ((EquippedItemView)item).updateState();
                    }
                    break;
            }

            // Runs for every index once the coin check has passed, including blocked or unmatched
            // cases, so achievements and the store are saved and the label is refreshed on each
            // such click.
            AchievementManager.getInstance().collectCompleted();
            AchievementManager.getInstance().save();
            store.save();
            refreshCoins();
        }
    }

    @Override
    public void onSceneShown(SceneLayer parentScene)
    {
        super.onSceneShown(parentScene);
        // The parent's shown handling runs first; then, if a navigator was given, its showPopup is
        // called with this scene.
        if (navigator != null) navigator.showPopup(this);
    }
    @Override
    public void init()
    {
        // Base init runs first. The confirm dialog built in the constructor gets its font and its
        // init call only here.
        super.init();

        ResourceManager res = ResourceManager.getInstance();

        this.confirmDialog.setFont(res.dialogFont);
        this.confirmDialog.init();

        // Scene touches go to onSceneTouchEvent, which hands them on to the buttons by hand.
        setOnSceneTouchListener(this);
    }
    /**
     * Equips the outfit at the given index. item must be an EquippedItemView, or the casts at the
     * end throw ClassCastException.
     */
    @Override
    public void onUse(int index, ShopItemBase item)
    {
        GameStore store = GameStore.getInstance();

        // First, every slot at level 0 goes back to 1, so after the switch only the used slot can
        // be at 0. Example: slot 2 is at 0 and index 9 is used with slot 1 at 1. Slot 2 becomes 1,
        // slot 1 becomes 0, and skin 1 is selected.
        for (int i = 0; i < 4; i++)
            if (store.getSlotLevel(i) == 0)
                store.setSlotLevel(i, 1);

        // The views hold their own level, so the same reset is applied to each EquippedItemView;
        // other children are skipped.
        for (int i = 0; i < outfitItems.getChildCount(); i++)
            if (outfitItems.getChildByIndex(i) instanceof EquippedItemView)
            {
                EquippedItemView outfit = (EquippedItemView)outfitItems.getChildByIndex(i);
                if (outfit.getLevel() == 0)
                {
                    outfit.setLevel(1);
                    outfit.updateState();
                }
            }

        // The slot is index minus 8. Only a slot at level 1 is selected as the skin and set to 0;
        // a slot at any other level is left as it is.
        switch (index)
        {
            case 8:
                if (store.getSlotLevel(0) == 1)
                {
                    store.setSelectedSkin(0);
                    store.setSlotLevel(0, 0);
                }
                break;
            case 9:
                if (store.getSlotLevel(1) == 1)
                {
                    store.setSelectedSkin(1);
                    store.setSlotLevel(1, 0);
                }
                break;
            case 10:
                if (store.getSlotLevel(2) == 1)
                {
                    store.setSelectedSkin(2);
                    store.setSlotLevel(2, 0);
                }
                break;
            case 11:
                if (store.getSlotLevel(3) == 1)
                {
                    store.setSelectedSkin(3);
                    store.setSlotLevel(3, 0);
                }
                break;
        }
        // One save covers both the reset loop and the switch. The used view is then set to level 0
        // and redrawn.
        store.save();
        ((EquippedItemView)item).setLevel(0);
        ((EquippedItemView)item).updateState();
    }
    @Override
    public void onBackPressed()
    {
        // Acts only while dialogBox is open. With a child scene attached, the press goes to the
        // confirm dialog. Otherwise ExitTimerCallback runs 0.1 s later from the engine, so
        // onCancelled's clearUpdateHandlers cannot cancel it.
        if (dialogBox.isOpen())
            if (hasChildScene())
                confirmDialog.onBackPressed();
            else
                SceneManager.getInstance().getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ExitTimerCallback(this)));
    }
    @Override
    public void dispose()
    {
        // Base disposal runs first, then the confirm dialog this scene created in its constructor
        // is disposed.
        super.dispose();
        confirmDialog.dispose();
    }

    /**
     * Builds all dialog content from scratch each time the box confirms. onCancelled undoes
     * exactly what is added here, so a change to one needs a matching change to the other.
     */
    @Override
    protected void onConfirmed()
    {
        ResourceManager res = ResourceManager.getInstance();
        VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

        title = new Sprite(350f, dialogBox.getTop() - 50.15f, 200f, 59f, res.titleTexture, vbo);

        Sprite coins = new Sprite(157, 48, 176, 47, res.coinBackgroundTexture, vbo);
        // The label reserves room for 7 characters, the length of 9999999 written out, and starts
        // with the current coin count.
        coinsText = new TextLabel(0, 10, res.coinFont, Integer.toString(GameStore.getInstance().getCoins()), Integer.toString(9999999).length(), vbo);
        coinsText.alignRight(164f);

        // The back button's listener is UpgradeBackListener. Like the menu button, it is
        // registered as a touch area and also gets touches in onSceneTouchEvent.
        backButton = new ButtonSprite(341f, 54, 36, 35, res.backButtonTexture, vbo, new UpgradeBackListener(this));

        upgradesTab = new TiledSprite(-68, 80, 155, 60, res.upgradesTabTexture, vbo);
        // The tabs stack 60 apart on the same left edge: with upgradesTab at y 80, consumableTab
        // sits at 140 and outfitsTab at 200.
        consumableTab = new TiledSprite(-68, upgradesTab.getY() + 60, 155, 60, res.consumableTabTexture, vbo);
        outfitsTab = new TiledSprite(-68, consumableTab.getY() + 60, 155, 60, res.outfitsTabTexture, vbo);
        tabPanel = new TouchScrollLayer(90, 105, 420, 229, res.tabPanelTexture, vbo);
        // Upgrades is the starting tab: tile 1 is highlighted and the panel shows upgradeItems.
        // All three containers are filled here, so switching tabs only swaps the content.
        upgradeItems = new ItemContainer(0f, 5f, 15f);
        {
            tab = ShopTab.UPGRADES;
            upgradesTab.setCurrentTileIndex(1);
            tabPanel.setContent(upgradeItems);
            addUpgradeItems();
        }
        consumableItems = new ItemContainer(0f, 5f, 15f);
        {
            addConsumableItems();
        }
        outfitItems = new ItemContainer(0f, 5f, 15f);
        {
            addOutfitItems();
        }



        // The scrollbar sits 15 in from the panel's right edge and spans 92% of its height. With
        // an unscaled 420x229 panel, that is x 405 and a height of about 210.7. It is tied to
        // upgradeItems.
        new ItemSlider(tabPanel.getWidthScaled() - 15f, 10f, 10f, tabPanel.getHeightScaled() * 0.92f, tabPanel,
                upgradeItems, res.sliderTrack, res.sliderThumb, vbo);

        // The menu button sits 168 to the left of the box's right edge. Its CoinButtonListener
        // plays a sound and calls onBackPressed.
        menuButton = new ButtonSprite(dialogBox.getRight() - 168, 45, 71, 60, res.menuButtonTexture, vbo, new CoinButtonListener(this));


        attachChild(title);

        // The coin label is a child of the 176-wide background, so its right anchor at 164 is
        // measured within that sprite.
        coins.attachChild(coinsText);
        dialogBox.addContent(coins);
        dialogBox.addContent(backButton);

        dialogBox.addContent(upgradesTab);
        dialogBox.addContent(consumableTab);
        dialogBox.addContent(outfitsTab);
        dialogBox.addContent(tabPanel);
        dialogBox.addContent(menuButton);
        // Only these two buttons are touch areas; tabs and item buttons get touches only through
        // onSceneTouchEvent.
        registerTouchArea(backButton);
        registerTouchArea(menuButton);
    }
    @Override
    protected void onCancelled()
    {
        // Assumes onConfirmed has run, since title, tabPanel and the containers are used without
        // null checks.
        detachChild(title);

        dialogBox.clearContent();

        // The panel drops its content before the containers are emptied. The next onConfirmed
        // replaces the emptied containers with new ones.
        tabPanel.setContent(null);
        upgradeItems.detachChildren();
        consumableItems.detachChildren();
        outfitItems.detachChildren();

        clearTouchAreas();
        // This clears the handlers on the scene only. The exit timers are registered on the engine
        // and are not affected.
        clearUpdateHandlers();
    }

    /**
     * Matches the tab highlights and panel content to tab, then refreshes the boosters' visibility
     * and the coin label. Before the first onConfirmed, tab and the other fields are still null,
     * so it does nothing.
     */
    public void updateTabs()
    {
        if (tab == ShopTab.UPGRADES && upgradesTab != null)
        {
            // Tile 1 marks the selected tab and tile 0 the others.
            upgradesTab.setCurrentTileIndex(1);
            consumableTab.setCurrentTileIndex(0);
            outfitsTab.setCurrentTileIndex(0);
            tabPanel.setContent(upgradeItems);
        }
        else if (tab == ShopTab.CONSUMABLE && consumableTab != null)
        {
            upgradesTab.setCurrentTileIndex(0);
            consumableTab.setCurrentTileIndex(1);
            outfitsTab.setCurrentTileIndex(0);
            tabPanel.setContent(consumableItems);
        }
        else if (tab == ShopTab.OUTFITS && outfitsTab != null)
        {
            upgradesTab.setCurrentTileIndex(0);
            consumableTab.setCurrentTileIndex(0);
            outfitsTab.setCurrentTileIndex(1);
            tabPanel.setContent(outfitItems);
        }

        // Only ToggleShopItemView children are refreshed: the two boosters added by
        // addUpgradeItems.
        if (upgradeItems != null)
            for (int i = 0; i < upgradeItems.getChildCount(); i++)
                if (upgradeItems.getChildByIndex(i) instanceof ToggleShopItemView)
                    ((ToggleShopItemView)upgradeItems.getChildByIndex(i)).refreshVisibility();
        // MainActivity calls this on resume as the shop's refresh: the coin label follows too.
        if (coinsText != null) refreshCoins();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event)
    {
        // Every event goes to the panel, both buttons and each item's buy button in the three
        // containers, plus the equip button for outfits. A down event may then switch tabs.
        boolean handled = false;
        float localX = event.getX();
        float localY = event.getY();

        if (tabPanel != null) tabPanel.onSceneTouchEvent(pScene, event);
        if (menuButton != null) menuButton.handleTouch(event);
        if (backButton != null) backButton.handleTouch(event);

        if (upgradeItems != null)
            for (int i = 0; i < upgradeItems.getChildCount(); i++)
            {
                // ShopItemBase is tested first, so the ToggleShopItemView branch only catches
                // children that are not ShopItemBase.
                if (upgradeItems.getChildByIndex(i) instanceof ShopItemBase)
                    ((ShopItemBase)upgradeItems.getChildByIndex(i)).getBuyButton().handleTouch(event);
                else if (upgradeItems.getChildByIndex(i) instanceof ToggleShopItemView)
                    ((ToggleShopItemView)upgradeItems.getChildByIndex(i)).getBuyButton().handleTouch(event);
            }
        if (consumableItems != null)
            for (int i = 0; i < consumableItems.getChildCount(); i++)
            {
                if (consumableItems.getChildByIndex(i) instanceof ShopItemBase)
                    ((ShopItemBase)consumableItems.getChildByIndex(i)).getBuyButton().handleTouch(event);
            }
        if (outfitItems != null)
            for (int i = 0; i < outfitItems.getChildCount(); i++)
            {
                if (outfitItems.getChildByIndex(i) instanceof EquippedItemView)
                {
                    EquippedItemView item = (EquippedItemView)outfitItems.getChildByIndex(i);
                    item.getBuyButton().handleTouch(event);
                    item.getEquipButton().handleTouch(event);
                }
            }

        // Tabs switch only on action down and are tested in order, so the first hit wins. The
        // method returns true only for a tab hit, never for the button touches handed on above.
        if (event.isActionDown())
        {
            if (upgradesTab != null && upgradesTab.contains(localX, localY))
            {
                SoundManager.getInstance().playEffect(0);
                tab = ShopTab.UPGRADES;
                updateTabs();
                handled = true;
            }
            else if (consumableTab != null && consumableTab.contains(localX, localY))
            {
                SoundManager.getInstance().playEffect(0);
                tab = ShopTab.CONSUMABLE;
                updateTabs();
                handled = true;
            }
            else if (outfitsTab != null && outfitsTab.contains(localX, localY))
            {
                SoundManager.getInstance().playEffect(0);
                tab = ShopTab.OUTFITS;
                updateTabs();
                handled = true;
            }
        }

        return handled;
    }

}
