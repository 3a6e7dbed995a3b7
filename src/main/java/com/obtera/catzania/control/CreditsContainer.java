/*
 * An auto-scrolling list that moves by its speed on every frame and wraps back to its starting y.
 */
package com.obtera.catzania.control;

/**
 * A list that rolls by itself at a steady speed; once it has left the top of the layer it starts
 * again from its first position.
 */
public class CreditsContainer extends ItemContainer {
	private final float speed;

	/**
	 * @param pSpeed vertical pixels per second, negative to roll up.
	 */
	public CreditsContainer(float pX, float pY, float pGap, float pSpeed) {
		super(pX, pY, pGap);
		speed = pSpeed;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		scrollBy(speed * pSecondsElapsed);
		// Example: content height 400 at y -401 gives -1, which is below 0, so the list jumps back
		// to its top y.
		if (getY() + getContentHeight() < 0) {
			setY(getTopY());
		}
	}
}
