/*
 * Stacks items from top to bottom and tracks their total height, so that scroll limits can be
 * computed from top, contentHeight and the layer's height.
 */
package com.obtera.catzania.control;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;

/**
 * Vertical list for a TouchScrollLayer: items stack down by their height plus a gap. Its
 * position in the layer is the scrolled-to-top one; scrolling moves it up and down.
 */
public class ItemContainer extends Entity implements PanelListener {
	private final float top;
	private final float gap;
	private float contentHeight;
	private TouchScrollLayer layer;

	public ItemContainer(float pX, float pY, float pGap) {
		super(pX, pY);
		top = pY;
		gap = pGap;
	}

	public void addItem(RectangularShape pItem) {
		// The gap goes only between items: heights 50 and 50 with a gap of 10 give y 0 and y 60,
		// and a content height of 110.
		if (getChildCount() > 0) {
			contentHeight += gap;
		}
		pItem.setY(contentHeight);
		contentHeight += pItem.getHeight();
		attachChild(pItem);
	}

	@Override
	public void detachChildren() {
		super.detachChildren();
		// Reset together with the children, so the next added item starts again at y 0.
		contentHeight = 0;
	}

	@Override
	public void setLayer(TouchScrollLayer pLayer) {
		layer = pLayer;
	}

	@Override
	public void onAttach() {
		// Each attach restores the top position and drops any earlier scroll.
		setY(top);
	}

	@Override
	public void scrollBy(float pDistanceY) {
		setY(getY() + pDistanceY);
	}

	float getContentHeight() {
		return contentHeight;
	}

	/**
	 * The y scrolled to the top.
	 */
	float getTopY() {
		return top;
	}

	/**
	 * The y scrolled to the bottom: the last item ends as far above the layer's bottom as the
	 * first starts below its top.
	 */
	float getBottomY() {
		// Needs setLayer first. Example with top 10 and layer height 300: content 500 gives -210,
		// while content 100 gives 10, the top itself, so a short list cannot scroll.
		return Math.min(top, layer.getHeight() - top - contentHeight);
	}
}
