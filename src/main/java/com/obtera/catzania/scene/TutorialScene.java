/*
 * Tutorial made of six page images, stepped through with one next button. init fits the images
 * into the 900-wide design area, keeping their aspect ratio. It stacks all six sprites with only
 * the current one visible and gives the button a PageNextListener, which moves pageIndex. After
 * the sixth page, finishTutorial registers StartGameHandler to leave for the game. Disposing the
 * scene clears the tutorial flag in FlagStore and saves it.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.MainActivity;
import com.obtera.catzania.control.ButtonSprite;
import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;
import com.obtera.catzania.resources.ResourceManager;
import com.obtera.catzania.storage.FlagStore;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TutorialScene extends AbstractMenuScene implements IOnSceneTouchListener
{

    private ButtonSprite nextButton;
    /**
     * One sprite per background, and only pages[pageIndex] is visible at a time. PageNextListener
     * reads and writes both fields, so they are package-visible.
     */
    Sprite[] pages;
    int pageIndex;

    public TutorialScene()
    {
        pages = new Sprite[6];
    }

    final void finishTutorial()
    {
        // The scene switch runs from StartGameHandler on an update pass, not directly inside the
        // click.
        registerUpdateHandler(new StartGameHandler(this));
    }

    @Override
    public int getSceneId()
    {
        return 12;
    }

    @Override
    public void init()
    {
        ResourceManager res = ResourceManager.getInstance();
        VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

        // The design area is 900 wide by screenHeight tall. Example: screenHeight 600 gives screenRatio
        // 1.5. A 1000x800 image gives imageRatio 1.25, so the height is 600, the width 750, and x = 75.
        float x = 0, y = 0, width = 900, height = 770;
        float screenRatio = 900f / MainActivity.screenHeight;
        // All six pages are sized from backgrounds[0], so they share one rectangle. The initial
        // 770 height is replaced in either branch.
        float imageRatio = res.backgrounds[0].getWidth() / res.backgrounds[0].getHeight();

        //adjust the background to fit
        if (screenRatio > imageRatio)
        {
            height = MainActivity.screenHeight;
            width = height * imageRatio;

            x = (900 - width) * 0.5f;
        }
        else
        {
            // Example for this branch: screenHeight 600 gives screenRatio 1.5. A 2000x1000 image
            // gives imageRatio 2.0, so width is 900, height 450 and y = 75.
            width = 900;
            height = width / imageRatio;

            y = (MainActivity.screenHeight - height) * 0.5f;
        }

        // Reset here so that another init starts again at the first page.
        pageIndex = 0;

        for (int i = 0; i < 6; i++)
        {
            pages[i] = new Sprite(x, y, width, height, res.backgrounds[i], vbo);
            pages[i].setVisible(false);
            attachChild(pages[i]);
        }
        pages[pageIndex].setVisible(true);
        // The 95x92 button at x 785 ends at 880, leaving 20 of the 900 width. Its y is
        // screenHeight minus 112, for example 488 when the height is 600.
        nextButton = new ButtonSprite(785, MainActivity.screenHeight - 92f - 20f, 95, 92, res.nextButtonTexture, vbo,
                new PageNextListener(this)
        );

        attachChild(nextButton);
        registerTouchArea(nextButton);
        setOnSceneTouchListener(this);
    }
    /**
     * Back presses are ignored while the tutorial is showing.
     */
    @Override
    public void onBackPressed()
    {

    }
    @Override
    public void dispose()
    {
        detachChildren();
        clearUpdateHandlers();
        clearTouchAreas();

        // Disposal turns the tutorial flag off and saves it, whether or not the last page was
        // reached.
        FlagStore.getInstance().setTutorialEnabled(false);
        FlagStore.getInstance().save();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event)
    {
        // Every scene touch is passed to nextButton, and false is returned so the event is not
        // marked as handled.
        if (nextButton != null) nextButton.handleTouch(event);
        return false;
    }
}
