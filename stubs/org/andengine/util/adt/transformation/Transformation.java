/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.util.adt.transformation;

/**
 * A 2D affine transformation: x' = a*x + c*y + tx, y' = b*x + d*y + ty (the convention of the project's
 * TransformationUtils, which does the inverting and point mapping).
 */
public class Transformation {
	/**
	 * Fields only; AndEngine's class also has the transform methods.
	 */
	public float a = 1;
	public float b = 0;
	public float c = 0;
	public float d = 1;
	public float tx = 0;
	public float ty = 0;
}
