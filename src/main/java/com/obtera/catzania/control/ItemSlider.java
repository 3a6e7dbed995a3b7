/*
 * A scrollbar entity for a TouchScrollLayer. step clamps the list between its bottom and top y,
 * and refresh maps that y onto the thumb. Both do nothing unless the list is a direct child of the
 * layer.
 */
package com.obtera.catzania.control;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Scrollbar of a TouchScrollLayer, in the layer's coordinates. It attaches itself to the layer as
 * its controller, keeps the list's scroll in range and moves the thumb to match.
 */
public class ItemSlider extends Entity {
	private final TouchScrollLayer layer;
	private final Sprite thumb;
	private final float trackHeight;
	private ItemContainer list;

	public ItemSlider(float pX, float pY, float pWidth, float pHeight, TouchScrollLayer pLayer, ItemContainer pList, ITextureRegion pTrackRegion, ITextureRegion pThumbRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		layer = pLayer;
		list = pList;
		trackHeight = pHeight;
		attachChild(new Sprite(0, 0, pWidth, pHeight, pTrackRegion, pVertexBufferObjectManager));
		thumb = new Sprite(0, 0, pWidth, pHeight, pThumbRegion, pVertexBufferObjectManager);
		attachChild(thumb);
		pLayer.setController(this);
		// The slider is a child of the layer, so its x and y are layer coordinates.
		pLayer.attachChild(this);
	}

	/**
	 * Follows the layer's new content; only an ItemContainer is kept in range.
	 */
	public void setPanel(PanelListener pPanel) {
		list = pPanel instanceof ItemContainer ? (ItemContainer) pPanel : null;
	}

	/**
	 * Pulls the list back inside its scroll range.
	 */
	public void step() {
		if (list != null && list.getParent() == layer) {
			// Example with top 10 and bottom -210: y 30 becomes 10, and y -300 becomes -210.
			list.setY(Math.max(list.getBottomY(), Math.min(list.getTopY(), list.getY())));
		}
	}

	/**
	 * Sizes the thumb to the visible share of the list and places it at the scroll position.
	 */
	public void refresh() {
		if (list == null || list.getParent() != layer) {
			return;
		}
		final float range = list.getTopY() - list.getBottomY();
		// The visible fraction: a layer of height 300 with a range of 100 gives 300 / 400 = 0.75,
		// so a 262 track gets a 196.5 thumb.
		final float shown = layer.getHeight() / (layer.getHeight() + range);
		// The thumb is never shorter than it is wide.
		final float thumbHeight = Math.max(thumb.getWidth(), trackHeight * shown);
		thumb.setHeight(thumbHeight);
		// The thumb sits at the track top when y equals topY and at the track bottom when y equals
		// bottomY; a zero range keeps it at 0.
		thumb.setY(range > 0 ? (trackHeight - thumbHeight) * (list.getTopY() - list.getY()) / range : 0);
	}
}
