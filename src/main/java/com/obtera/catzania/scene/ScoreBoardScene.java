/*
 * Shows the player's stored scores in a dialog with two tabs, one for single run bests and one for
 * lifetime totals, both read from ScoreStore. init makes the scene its own touch listener.
 * onConfirmed creates the header, stats panel, tabs, menu button and both stats entities, and
 * onCancelled takes them down again, so these fields stay null until the first onConfirmed.
 * Touching a tab sets gameMode and calls refreshTabs, which swaps the stats entity hanging under
 * the panel. The menu button goes through BackButtonListener to onBackPressed, and onSceneShown
 * asks the optional MainMenuScene to show this scene as a popup.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.sound.SoundManager;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.control.SceneLayer;
import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.gameplay.dialog.AbstractDialogScene;
import com.obtera.catzania.storage.ScoreStore;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScoreBoardScene extends AbstractDialogScene implements IOnSceneTouchListener {
    private MainMenuScene navigator;

    private Sprite headerSprite;
    /**
     * Two-tile sprites: refreshTabs puts tile 1 on the selected tab and tile 0 on the other.
     */
    private TiledSprite singleRunTab;
    private TiledSprite lifetimeTab;
    private Sprite statsPanel;
    /**
     * Recreated on every onConfirmed; refreshTabs keeps only one of the two under statsPanel at a
     * time.
     */
    private Entity singleRunStats;
    private Entity lifetimeStats;
    private ButtonSprite menuButton;
    /**
     * Null until onConfirmed sets SINGLE_RUN; after that only tab touches change it.
     */
    private GameMode gameMode;

    // Single run stats
    private TextLabel highScoreLabel;
    private TextLabel longestDistanceLabel;
    private TextLabel mostCoinsLabel;
    private TextLabel mostRatsLabel;
    private TextLabel mostHitLabel;
    private TextLabel highScoreValue;
    private TextLabel longestDistanceValue;
    private TextLabel mostCoinsValue;
    private TextLabel mostRatsValue;
    private TextLabel mostHitValue;

    // Lifetime stats
    private TextLabel totalGamesLabel;
    private TextLabel totalDistanceLabel;
    private TextLabel totalCoinsLabel;
    private TextLabel totalRatsLabel;
    private TextLabel totalHitLabel;
    private TextLabel totalGamesValue;
    private TextLabel totalDistanceValue;
    private TextLabel totalCoinsValue;
    private TextLabel totalRatsValue;
    private TextLabel totalHitValue;

    /**
     * navigator may be null, in which case onSceneShown skips showPopup.
     */
    public ScoreBoardScene(MainMenuScene mainMenuScene, Camera camera) {
        navigator = mainMenuScene;
        this.setCamera(camera);
    }

    /**
     * Applies the same alignment value to every stats label
     */
    private void alignAllLabels() {
        // Labels are built at x 0 and then all get center X 180, half of the 360-wide statsPanel.
        // This must run after both build methods, since on the first confirm every field here is
        // null until they fill it.
        highScoreLabel.setCenterX(180.0f);
        longestDistanceLabel.setCenterX(180.0f);
        mostCoinsLabel.setCenterX(180.0f);
        mostRatsLabel.setCenterX(180.0f);
        mostHitLabel.setCenterX(180.0f);
        highScoreValue.setCenterX(180.0f);
        longestDistanceValue.setCenterX(180.0f);
        mostCoinsValue.setCenterX(180.0f);
        mostRatsValue.setCenterX(180.0f);
        mostHitValue.setCenterX(180.0f);
        totalGamesLabel.setCenterX(180.0f);
        totalDistanceLabel.setCenterX(180.0f);
        totalCoinsLabel.setCenterX(180.0f);
        totalRatsLabel.setCenterX(180.0f);
        totalHitLabel.setCenterX(180.0f);
        totalGamesValue.setCenterX(180.0f);
        totalDistanceValue.setCenterX(180.0f);
        totalCoinsValue.setCenterX(180.0f);
        totalRatsValue.setCenterX(180.0f);
        totalHitValue.setCenterX(180.0f);
    }

    /**
     * Builds the entity holding the player's lifetime stats
     */
    private void buildLifetimeStats() {
        ResourceManager rm = ResourceManager.getInstance();
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();
        ScoreStore scoreStore = ScoreStore.getInstance();

        // Uses the same row grid as the single run block, so rows stay in place when the tabs are
        // switched.
        float y = 10f;
        totalGamesLabel = new TextLabel(0, y, rm.labelFont, "> TOTAL GAMES PLAYED <", vbom);
        totalDistanceLabel = new TextLabel(0, totalGamesLabel.getY() + 49, rm.labelFont, "> TOTAL DISTANCE <", vbom);
        totalCoinsLabel = new TextLabel(0, totalDistanceLabel.getY() + 49, rm.labelFont, "> TOTAL COINS COLLECTED <", vbom);
        totalRatsLabel = new TextLabel(0, totalCoinsLabel.getY() + 49, rm.labelFont, "> TOTAL RATS KILLED <", vbom);
        totalHitLabel = new TextLabel(0, totalRatsLabel.getY() + 49, rm.labelFont, "> TOTAL HIT BY ROBODOG <", vbom);

        // ScoreStore is read when the labels are built, so the numbers show the store as it was at
        // the latest onConfirmed and are not refreshed while the dialog is open.
        totalGamesValue = new TextLabel(0, totalGamesLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getGamesPlayed()), vbom);
        totalDistanceValue = new TextLabel(0, totalDistanceLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getTotalDistance()), vbom);
        totalCoinsValue = new TextLabel(0, totalCoinsLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getTotalCoins()), vbom);
        totalRatsValue = new TextLabel(0, totalRatsLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getTotalKills()), vbom);
        totalHitValue = new TextLabel(0, totalHitLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getTotalHits()), vbom);

        // A new Entity is made on each build; the previous one, emptied by onCancelled, is simply
        // replaced.
        lifetimeStats = new Entity();
        lifetimeStats.attachChild(totalGamesLabel);
        lifetimeStats.attachChild(totalDistanceLabel);
        lifetimeStats.attachChild(totalCoinsLabel);
        lifetimeStats.attachChild(totalRatsLabel);
        lifetimeStats.attachChild(totalHitLabel);

        lifetimeStats.attachChild(totalGamesValue);
        lifetimeStats.attachChild(totalDistanceValue);
        lifetimeStats.attachChild(totalCoinsValue);
        lifetimeStats.attachChild(totalRatsValue);
        lifetimeStats.attachChild(totalHitValue);
    }

    /**
     * Builds the entity holding the player's single run stats
     */
    private void buildSingleRunStats() {
        ResourceManager rm = ResourceManager.getInstance();
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();
        ScoreStore scoreStore = ScoreStore.getInstance();

        // Labels sit 49 apart starting at y 10, giving 10, 59, 108, 157 and 206. Each value goes
        // 20 below its label, so the last one lands at 226, inside the 250-high panel.
        float y = 10f;
        highScoreLabel = new TextLabel(0, y, rm.labelFont, "> HIGHEST SCORE <", vbom);
        longestDistanceLabel = new TextLabel(0, highScoreLabel.getY() + 49, rm.labelFont, "> LONGEST DISTANCE <", vbom);
        mostCoinsLabel = new TextLabel(0, longestDistanceLabel.getY() + 49, rm.labelFont, "> MOST COINS COLLECTED <", vbom);
        mostRatsLabel = new TextLabel(0, mostCoinsLabel.getY() + 49, rm.labelFont, "> MOST RATS KILLED <", vbom);
        mostHitLabel = new TextLabel(0, mostRatsLabel.getY() + 49, rm.labelFont, "> MOST HIT BY ROBODOG <", vbom);

        highScoreValue = new TextLabel(0, highScoreLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getBestScore()), vbom);
        longestDistanceValue = new TextLabel(0, longestDistanceLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getBestDistance()), vbom);
        mostCoinsValue = new TextLabel(0, mostCoinsLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getBestCoins()), vbom);
        mostRatsValue = new TextLabel(0, mostRatsLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getBestKills()), vbom);
        mostHitValue = new TextLabel(0, mostHitLabel.getY() + 20, rm.valueFont, Integer.toString(scoreStore.getBestHits()), vbom);

        singleRunStats = new Entity();
        singleRunStats.attachChild(highScoreLabel);
        singleRunStats.attachChild(longestDistanceLabel);
        singleRunStats.attachChild(mostCoinsLabel);
        singleRunStats.attachChild(mostRatsLabel);
        singleRunStats.attachChild(mostHitLabel);
        singleRunStats.attachChild(highScoreValue);
        singleRunStats.attachChild(longestDistanceValue);
        singleRunStats.attachChild(mostCoinsValue);
        singleRunStats.attachChild(mostRatsValue);
        singleRunStats.attachChild(mostHitValue);
    }

    /**
     * Updates UI state according with the selected game mode
     */
    private void refreshTabs()
    {
        // Any value other than SINGLE_RUN, null included, falls to the lifetime branch. Clearing
        // the panel first keeps exactly one stats entity under it and lets the same entity be
        // attached again when its tab is touched twice.
        if (gameMode == GameMode.SINGLE_RUN) {
            singleRunTab.setCurrentTileIndex(1);
            lifetimeTab.setCurrentTileIndex(0);
            statsPanel.detachChildren();
            statsPanel.attachChild(singleRunStats);
        } else {
            singleRunTab.setCurrentTileIndex(0);
            lifetimeTab.setCurrentTileIndex(1);
            statsPanel.detachChildren();
            statsPanel.attachChild(lifetimeStats);
        }
    }

    @Override
    public int getSceneId() {
        return 5;
    }

    @Override
    public void onSceneShown(SceneLayer sl) {
        super.onSceneShown(sl);

        if (navigator != null) {
            navigator.showPopup(this);
        }
    }

    @Override
    public void init() {
        // super.init runs first. The scene then takes its own touches in onSceneTouchEvent, where
        // the tabs are hit-tested by hand.
        super.init();

        setOnSceneTouchListener(this);
    }

    @Override
    protected void onConfirmed() {
        ResourceManager rm = ResourceManager.getInstance();
        VertexBufferObjectManager vbom = SceneManager.getInstance().getVertexBufferObjectManager();

        // The header goes on the scene itself, not on dialogBox, so onCancelled must detach it
        // separately. Its y is 50.15 below dialogBox's top.
        headerSprite = new Sprite(350, dialogBox.getTop() - 50.15f, 200, 59, rm.headerTexture, vbom);
        statsPanel = new Sprite(100, 60, 360, 250, rm.statsPanelTexture, vbom);
        // The tabs are 60 high and stacked: singleRunTab at y 80 and lifetimeTab at 80 + 60 = 140,
        // both at x -68.
        singleRunTab = new TiledSprite(-68, 80, 155, 60, rm.singleRunTabTexture, vbom);
        lifetimeTab = new TiledSprite(-68, singleRunTab.getY() + 60, 155, 60, rm.lifetimeTabTexture, vbom);

        // Both entities must exist before alignAllLabels and refreshTabs, which dereference their
        // labels and attach them to the panel.
        buildSingleRunStats();
        buildLifetimeStats();

        // The button is placed 168 left of dialogBox's right edge.
        menuButton = new ButtonSprite(dialogBox.getRight() - 168.0f, 45, 71, 60, rm.menuButtonTexture, vbom, new BackButtonListener(this));

        attachChild(headerSprite);
        dialogBox.addContent(menuButton);
        dialogBox.addContent(statsPanel);
        dialogBox.addContent(singleRunTab);
        dialogBox.addContent(lifetimeTab);
        // Paired with unregisterTouchArea in onCancelled, so each confirm and cancel cycle leaves
        // at most one registration.
        registerTouchArea(menuButton);

        alignAllLabels();

        // Show single run stats as default option
        gameMode = GameMode.SINGLE_RUN;
        // Because gameMode is reset on every confirm, the dialog always reopens on the single run
        // tab, whatever tab was last selected.
        refreshTabs();
    }

    @Override
    protected void onCancelled() {
        // Undoes onConfirmed: the header comes off the scene, dialogBox content is cleared and
        // both stats entities are emptied. The fields keep pointing at the old objects until the
        // next onConfirmed replaces them.
        detachChild(headerSprite);
        dialogBox.clearContent();
        statsPanel.detachChildren();
        singleRunStats.detachChildren();
        lifetimeStats.detachChildren();
        unregisterTouchArea(menuButton);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();

        // menuButton is null until the first onConfirmed, and touches can arrive as soon as init
        // has set the listener. The button gets every event type, not only action down.
        if (menuButton != null) {
            menuButton.handleTouch(pSceneTouchEvent);
        }

        // The tabs react only to action down. singleRunTab is tested first, and a hit plays sound
        // effect 0 and consumes the event by returning true.
        if (pSceneTouchEvent.isActionDown()) {
            if (singleRunTab != null && singleRunTab.contains(x, y)) {
                SoundManager.getInstance().playEffect(0);
                gameMode = GameMode.SINGLE_RUN;
                refreshTabs();
                return true;
            }
            if (lifetimeTab != null && lifetimeTab.contains(x, y)) {
                SoundManager.getInstance().playEffect(0);
                gameMode = GameMode.LIFETIME;
                refreshTabs();
                return true;
            }
        }

        // Everything else, including moves, ups and touches outside both tabs, is reported as
        // unhandled.
        return false;
    }
}
