/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.scene.menu.animator;

import java.util.List;

import org.andengine.entity.scene.menu.item.IMenuItem;

/** Lays menu items out in a column centred in the menu, pSpacing apart (the fade-in is not shown here). */
public class AlphaMenuAnimator {
	private final float mSpacing;

	public AlphaMenuAnimator(final float pSpacing) {
		this.mSpacing = pSpacing;
	}

	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pMenuWidth, final float pMenuHeight) {
		float columnHeight = 0;
		for (final IMenuItem menuItem : pMenuItems) {
			columnHeight += menuItem.getHeightScaled();
		}
		columnHeight += Math.max(0, pMenuItems.size() - 1) * this.mSpacing;
		float y = (pMenuHeight - columnHeight) * 0.5f;
		for (final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pMenuWidth - menuItem.getWidthScaled()) * 0.5f, y);
			y += menuItem.getHeightScaled() + this.mSpacing;
		}
	}
}
