/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that steps through frames (tile indices, each shown for its duration in ms) as it is
 * updated; looping animations run until the next animate call.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private float mAnimationElapsed;
	private long mAnimationDuration;
	private int mFrameIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Every tile in order, each for pFrameDurationEach ms, looping. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] frameDurations = new long[this.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		return this.animate(frameDurations, null, pLoop, null);
	}

	/** Tiles 0..n-1 with the n given durations, looping. */
	public AnimatedSprite animate(final long[] pFrameDurations) {
		return this.animate(pFrameDurations, null, true, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames) {
		return this.animate(pFrameDurations, pFrames, true, null);
	}

	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		return this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	/** pFrames[i] is the tile shown for pFrameDurations[i] ms; null means tile i. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// Lengths are not checked here; AndEngine throws IllegalArgumentException when pFrames and
		// pFrameDurations differ in length.
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		long duration = 0;
		for (final long frameDuration : pFrameDurations) {
			duration += frameDuration;
		}
		this.mAnimationDuration = duration;
		this.mAnimationElapsed = 0;
		this.mFrameIndex = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(this.tileOf(0));
		return this;
	}

	private int tileOf(final int pFrameIndex) {
		return this.mFrames == null ? pFrameIndex : this.mFrames[pFrameIndex];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		final int loopCount = this.mLoop ? LOOP_CONTINUOUS : 0;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, loopCount);
			}
		}
		this.mAnimationElapsed += pSecondsElapsed * 1000;
		if (this.mAnimationElapsed >= this.mAnimationDuration) {
			if (!this.mLoop || this.mAnimationDuration <= 0) {
				this.mAnimationRunning = false;
				this.showFrame(this.mFrameDurations.length - 1);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationElapsed %= this.mAnimationDuration;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, loopCount, loopCount);
			}
		}
		float time = this.mAnimationElapsed;
		int frameIndex = 0;
		while (time >= this.mFrameDurations[frameIndex]) {
			time -= this.mFrameDurations[frameIndex];
			frameIndex++;
		}
		this.showFrame(frameIndex);
	}

	private void showFrame(final int pFrameIndex) {
		final int oldFrameIndex = this.mFrameIndex;
		if (pFrameIndex != oldFrameIndex) {
			this.mFrameIndex = pFrameIndex;
			this.setCurrentTileIndex(this.tileOf(pFrameIndex));
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, pFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
