/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.input.sensor.acceleration;

/** One accelerometer reading in m/s², axes as the SensorEvent gives them. */
public class AccelerationData {
	private final float mX;
	private final float mZ;

	public AccelerationData(final float pX, final float pY, final float pZ) {
		// pY is dropped here, and there is no getY, unlike AndEngine's AccelerationData.
		this.mX = pX;
		this.mZ = pZ;
	}

	public float getX() {
		return this.mX;
	}

	public float getZ() {
		return this.mZ;
	}
}
