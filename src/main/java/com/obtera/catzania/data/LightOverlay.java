/*
 * Same black as DarkOverlay, but at alpha 0.2, so it dims less.
 */
package com.obtera.catzania.data;

import org.andengine.util.color.Color;

public class LightOverlay {
    public static final Color color = new Color(0f, 0f, 0f, 0.2f);
}
