/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.adt.transformation.TransformationUtils;
import org.andengine.util.color.Color;

/**
 * A plain scene-tree node kept as data. Each update runs its entity modifiers, its update handlers, then its
 * children; each of those lists may change while it is being walked.
 */
public class Entity implements IEntity {
	private static final IEntityModifier[] NO_MODIFIERS = new IEntityModifier[0];
	private static final IUpdateHandler[] NO_HANDLERS = new IUpdateHandler[0];
	private static final IEntity[] NO_CHILDREN = new IEntity[0];

	protected float mX;
	protected float mY;
	protected float mRotation;
	/** NaN: rotate around the centre. */
	private float mRotationCenterX = Float.NaN;
	private float mRotationCenterY = Float.NaN;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected int mZIndex;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Transformation mLocalToParentTransformation = new Transformation();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(NO_MODIFIERS)) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(NO_HANDLERS)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntity child : this.mChildren.toArray(NO_CHILDREN)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Nothing to free (no GL objects): the entity stays usable. */
	@Override
	public void dispose() {
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	/** An entity that already has a parent is moved here. */
	@Override
	public void attachChild(final IEntity pEntity) {
		// AndEngine throws IllegalStateException when the entity already has a parent, while this
		// stub detaches it from that parent first.
		if (pEntity.hasParent()) {
			pEntity.detachSelf();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/** Stable sort of the direct children by z-index. */
	@Override
	public void sortChildren() {
		Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	/**
	 * Alpha here, and the colour in setColor below, are dropped by this stub, while AndEngine
	 * stores both in the entity's colour.
	 */
	@Override
	public void setAlpha(final float pAlpha) {
	}

	/** Sets red, green, blue and alpha. */
	@Override
	public void setColor(final Color pColor) {
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * The flag is ignored here, while AndEngine stores it for culling.
	 */
	@Override
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	/** The point that scaling, and rotation unless setRotationCenter was called, keep fixed: (0, 0) here. */
	protected float getLocalCenterX() {
		return 0;
	}

	protected float getLocalCenterY() {
		return 0;
	}

	/** Scale around the centre, rotate around the rotation centre, then move to (x, y). */
	@Override
	public Transformation getLocalToParentTransformation() {
		final Transformation t = this.mLocalToParentTransformation;
		final double radians = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float scaleCenterX = this.getLocalCenterX();
		final float scaleCenterY = this.getLocalCenterY();
		final float rotationCenterX = Float.isNaN(this.mRotationCenterX) ? scaleCenterX : this.mRotationCenterX;
		final float rotationCenterY = Float.isNaN(this.mRotationCenterY) ? scaleCenterY : this.mRotationCenterY;
		final float offsetX = scaleCenterX * (1 - this.mScaleX) - rotationCenterX;
		final float offsetY = scaleCenterY * (1 - this.mScaleY) - rotationCenterY;
		t.a = cos * this.mScaleX;
		t.b = sin * this.mScaleX;
		t.c = -sin * this.mScaleY;
		t.d = cos * this.mScaleY;
		t.tx = cos * offsetX - sin * offsetY + rotationCenterX + this.mX;
		t.ty = sin * offsetX + cos * offsetY + rotationCenterY + this.mY;
		return t;
	}

	/** Up through the parents to the root (the scene). A new array each call. */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			TransformationUtils.transform(entity.getLocalToParentTransformation(), point[0], point[1], point);
		}
		return point;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		Entity.toLocal(this, point);
		return point;
	}

	private static void toLocal(final IEntity pEntity, final float[] pPoint) {
		if (pEntity.getParent() != null) {
			Entity.toLocal(pEntity.getParent(), pPoint);
		}
		final Transformation inverse = TransformationUtils.invert(pEntity.getLocalToParentTransformation(), new Transformation());
		TransformationUtils.transform(inverse, pPoint[0], pPoint[1], pPoint);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getLocalCenterX(), this.getLocalCenterY());
	}
}
