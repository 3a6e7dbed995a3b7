/*
 * The callback that ButtonSprite invokes once per completed click.
 */
package com.obtera.catzania.control;

/**
 * Told when a ButtonSprite is clicked; the coordinates are local to the button.
 */
public interface ButtonClickListener {
	void onClick(ButtonSprite pButton, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
