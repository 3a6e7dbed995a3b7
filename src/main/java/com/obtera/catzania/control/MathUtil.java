/*
 * Small shared helpers for random ranges, distances and angles.
 */
package com.obtera.catzania.control;

import java.util.Random;

public final class MathUtil {
	private static final Random RANDOM = new Random();

	private MathUtil() {
	}

	/**
	 * A random integer from pMin to pMax, both included.
	 */
	public static int random(int pMin, int pMax) {
		// Needs pMin <= pMax. random(1, 3) draws nextInt(3), which is 0 to 2, giving 1 to 3.
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float distance(float pX1, float pY1, float pX2, float pY2) {
		return (float) Math.hypot(pX2 - pX1, pY2 - pY1);
	}

	/**
	 * The direction of (pDX, pDY) in degrees, 0 along +x, 90 along +y (down).
	 */
	public static float getAngle(float pDX, float pDY) {
		// atan2 takes y first. Results run from -180 to 180: (-1, 0) gives 180, and (0, -1) gives
		// -90.
		return (float) Math.toDegrees(Math.atan2(pDY, pDX));
	}
}
