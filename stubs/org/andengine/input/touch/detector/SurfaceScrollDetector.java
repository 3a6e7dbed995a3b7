/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.input.touch.detector;

/** A ScrollDetector for dragging a surface; distances are incremental. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		// Unlike AndEngine's, distances come from the event's scene coordinates, not the view's
		// MotionEvent.
		super(pListener);
	}
}
