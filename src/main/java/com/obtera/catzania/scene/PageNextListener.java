/*
 * Moves the tutorial forward one page per click by raising pageIndex and swapping visibility from
 * the previous page sprite to the new one.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.control.ButtonClickListener;
import com.obtera.catzania.control.ButtonSprite;

class PageNextListener implements ButtonClickListener
{
    final TutorialScene scene;
    
	PageNextListener(TutorialScene scene)
	{
            this.scene = scene;
	}
    
    @Override
    public void onClick(ButtonSprite button, float localX, float localY)
    {
        scene.pageIndex++;

        // The check comes before any indexing: pages has six slots (0–5), so the click that raises
        // pageIndex from 5 to 6 finishes the tutorial and never reads pages[6].
        if (scene.pageIndex == 6) scene.finishTutorial();
        else
        {
            scene.pages[scene.pageIndex-1].setVisible(false);
            scene.pages[scene.pageIndex].setVisible(true);
        }
    }
}
