/*
 * Bands of horizontal tile distance returned by Airship.getRangeBand.
 */
package com.obtera.catzania.airship;

public enum Range
{
	NEAR,
	NORMAL,
	FAR,
}
