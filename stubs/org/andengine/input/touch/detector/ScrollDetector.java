/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Turns a drag into scroll callbacks with the distance moved since the previous event. A disabled detector
 * ignores events.
 */
public class ScrollDetector {
	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mTracking;
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		this.mListener = pListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	/** Down starts a gesture, each move reports onScroll (onScrollStarted before the first), up or cancel ends it. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			this.mTracking = true;
			this.mScrolling = false;
		} else if (!this.mTracking) {
			return false;
		} else if (pTouchEvent.isActionMove()) {
			// Here scrolling starts on the first move. AndEngine's detector waits until the drag
			// has passed a minimum trigger distance, so small jitters never start a scroll there.
			if (!this.mScrolling) {
				this.mScrolling = true;
				this.mListener.onScrollStarted(this, pointerID, 0, 0);
			}
			this.mListener.onScroll(this, pointerID, x - this.mLastX, y - this.mLastY);
		} else if (pTouchEvent.isActionUp() || pTouchEvent.isActionCancel()) {
			this.mTracking = false;
			this.mScrolling = false;
			this.mListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
		}
		this.mLastX = x;
		this.mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
