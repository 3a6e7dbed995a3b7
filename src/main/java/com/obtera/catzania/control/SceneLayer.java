/*
 * An animated dialog box driven by a state machine of closed, opening, open and closing, advanced
 * in onManagedUpdate by the frame time. show and hide only start a transition from the matching
 * resting state. The update scales the entity between MIN_SCALE and 1 over DURATION seconds; at
 * the end it sets the new state and tells a listener. Because the sprites sit at minus half the
 * size around the entity's origin, scaling shrinks the box toward its centre.
 */
package com.obtera.catzania.control;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Dialog box that grows open and shrinks closed around its centre, timed by its own updates.
 * Content goes in box coordinates: the origin is the box's top-left corner.
 */
public class SceneLayer extends Entity {
	private static final float DURATION = 0.3f;
	private static final float MIN_SCALE = 0.01f;
	/**
	 * Only CLOSED and OPEN accept a new transition, so show or hide called during a transition is
	 * ignored.
	 */
	private static final int CLOSED = 0, OPENING = 1, OPEN = 2, CLOSING = 3;

	private final float boxWidth, boxHeight;
	private final Entity content;
	private TransitionListener listener;
	/**
	 * A one-off listener for the current close, cleared once it has been told.
	 */
	private TransitionListener closeListener;
	private int state = CLOSED;
	/**
	 * Seconds since the current transition started.
	 */
	private float elapsed;

	/**
	 * A box of pWidth x pHeight centred on (pCenterX, pCenterY), closed, attached to pParent.
	 */
	public SceneLayer(float pCenterX, float pCenterY, float pWidth, float pHeight, ITextureRegion pBody, ITextureRegion pHeader, ITextureRegion pFooter, VertexBufferObjectManager pVertexBufferObjectManager, Scene pParent) {
		super(pCenterX, pCenterY);
		boxWidth = pWidth;
		boxHeight = pHeight;
		final float left = -pWidth * 0.5f;
		final float top = -pHeight * 0.5f;
		attachChild(new Sprite(left, top, pWidth, pHeight, pBody, pVertexBufferObjectManager));
		attachChild(new Sprite(left, top, pWidth, pHeader.getHeight(), pHeader, pVertexBufferObjectManager));
		// The footer's top is half the box height minus the footer's own height, so the footer
		// ends on the box's bottom edge.
		attachChild(new Sprite(left, -top - pFooter.getHeight(), pWidth, pFooter.getHeight(), pFooter, pVertexBufferObjectManager));
		content = new Entity(left, top);
		attachChild(content);
		// The box starts hidden and closed; show makes it visible.
		setVisible(false);
		pParent.attachChild(this);
	}

	/**
	 * The permanent listener, told when each transition finishes.
	 */
	public void setTransitionListener(TransitionListener pListener) {
		listener = pListener;
	}

	/**
	 * Opens a closed box; the listener's onSceneHidden follows when it is fully open.
	 */
	public void show() {
		if (state == CLOSED) {
			state = OPENING;
			elapsed = 0;
			setScale(MIN_SCALE);
			setVisible(true);
		}
	}

	/**
	 * Closes an open box; the listener's onSceneShown follows when it is closed.
	 */
	public void hide() {
		hide(null);
	}

	/**
	 * Closes an open box and tells pListener, if not null, instead of the permanent listener.
	 */
	public void hide(TransitionListener pListener) {
		if (state == OPEN) {
			state = CLOSING;
			elapsed = 0;
			closeListener = pListener;
		}
	}

	/**
	 * True from the end of the opening until a close starts.
	 */
	public boolean isOpen() {
		return state == OPEN;
	}

	public void addContent(IEntity pEntity) {
		content.attachChild(pEntity);
	}

	public void clearContent() {
		content.detachChildren();
	}

	/**
	 * Scene y of the box's top edge.
	 */
	public float getTop() {
		// Uses the full size whatever the current scale, so it gives the open box's edge even
		// while the box is animating.
		return getY() - boxHeight * 0.5f;
	}

	/**
	 * Scene y of the box's bottom edge.
	 */
	public float getBottom() {
		return getY() + boxHeight * 0.5f;
	}

	/**
	 * The content's right edge in box coordinates, i.e. the content width.
	 */
	public float getRight() {
		return boxWidth;
	}

	public float getInnerWidth() {
		return boxWidth;
	}

	public float getInnerHeight() {
		return boxHeight;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (state != OPENING && state != CLOSING) {
			return;
		}
		elapsed += pSecondsElapsed;
		// Example: 0.06 s into a transition gives progress 0.2, so an opening box is drawn at
		// scale 0.2 and a closing box at scale 0.8.
		final float progress = Math.min(1, elapsed / DURATION);
		if (progress < 1) {
			// Never 0, so scene and box coordinates still convert both ways.
			setScale(Math.max(MIN_SCALE, state == OPENING ? progress : 1 - progress));
			return;
		}
		// Set to exactly 1, so a finished box ends at full size whatever the last frame's progress
		// was.
		setScale(1);
		if (state == OPENING) {
			state = OPEN;
			if (listener != null) {
				listener.onSceneHidden(this);
			}
		} else {
			state = CLOSED;
			setVisible(false);
			// A close started with hide(pListener) tells only that listener, not the permanent
			// one.
			final TransitionListener told = closeListener != null ? closeListener : listener;
			closeListener = null;
			if (told != null) {
				told.onSceneShown(this);
			}
		}
	}
}
