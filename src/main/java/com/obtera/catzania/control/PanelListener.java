/*
 * The methods a scrollable content entity gives its TouchScrollLayer: setLayer to learn the layer,
 * onAttach after attachment, and scrollBy to move.
 */
package com.obtera.catzania.control;

import org.andengine.entity.IEntity;

/**
 * Content of a TouchScrollLayer: it scrolls vertically under the layer.
 */
public interface PanelListener extends IEntity {
	void setLayer(TouchScrollLayer pLayer);

	/**
	 * Called once the layer has attached this content.
	 */
	void onAttach();

	void scrollBy(float pDistanceY);
}
