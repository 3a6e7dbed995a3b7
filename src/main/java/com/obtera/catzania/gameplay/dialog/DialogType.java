/*
 * Selects the ConfirmDialog layout: CONFIRMATION adds a second button beside the first, and
 * NOTIFICATION centres a single button.
 */
package com.obtera.catzania.gameplay.dialog;

public enum DialogType {
	CONFIRMATION, NOTIFICATION;
}
