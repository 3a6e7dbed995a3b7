/*
 * Shared black color at half opacity (alpha 0.5) for a dark overlay.
 */
package com.obtera.catzania.data;

import org.andengine.util.color.Color;

public class DarkOverlay {
    public static final Color color = new Color(0f, 0f, 0f, 0.5f);
}
