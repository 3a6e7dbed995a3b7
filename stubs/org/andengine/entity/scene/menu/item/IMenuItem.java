/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IShape;

/** An entry of a MenuScene, told when a finger presses (selects) and leaves (unselects) it. */
public interface IMenuItem extends IShape {
	int getID();

	/**
	 * Both callbacks do nothing by default here; AndEngine's IMenuItem declares them without
	 * bodies.
	 */
	default void onSelected() {
	}

	default void onUnselected() {
	}
}
