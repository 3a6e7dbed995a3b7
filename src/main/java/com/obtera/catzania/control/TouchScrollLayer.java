/*
 * A sprite-backed rectangle that turns vertical drags on the scene into scrolling of an attached
 * content panel and drives an optional slider controller every frame. Touch events reach
 * onSceneTouchEvent, where a press inside the bounds enables the scroll detector. The detector
 * then reports drag distances to onScroll, which passes the Y distance to the content's scrollBy,
 * and a release disables it again. setContent attaches the panel as a child and links it to this
 * layer and to the controller.
 */
package com.obtera.catzania.control;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchScrollLayer extends SpriteRect implements IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener {
    /**
     * Reports to this layer's scroll callbacks, and stays disabled until a press lands inside the
     * layer.
     */
    private SurfaceScrollDetector scrollDetector = new SurfaceScrollDetector(this);
    private PanelListener content;
    private ItemSlider controller;

    public TouchScrollLayer(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Starts with no content; one can be attached later through setContent.
        this(null, pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    public TouchScrollLayer(ItemContainer pContent, float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);

        scrollDetector.setEnabled(false);
        setContent(pContent);
    }

    /**
     * Detaches any previous panel before attaching the new one, and null just clears it. The
     * controller, if any, is pointed at the new panel, including null.
     */
    public void setContent(PanelListener pContent) {
        if (content != null) {
            content.detachSelf();
        }
        this.content = pContent;
        if (pContent != null) {
            attachChild(pContent);
            pContent.setLayer(this);
            pContent.onAttach();
        }
        if (controller != null) {
            controller.setPanel(pContent);
        }
    }

    /**
     * Detaches the old controller from its parent and only stores the new one, which gets a panel
     * on the next setContent call.
     */
    public void setController(ItemSlider pController) {
        if (controller != null) {
            controller.detachSelf();
        }
        this.controller = pController;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Runs after the children have updated: first step, then refresh, once per frame.
        if (controller != null) {
            controller.step();
            controller.refresh();
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Only a press inside the layer arms the detector, so a drag begun elsewhere scrolls
        // nothing.
        if (event.isActionDown() && contains(x, y)) {
            scrollDetector.setEnabled(true);
            if (content != null) {
                // Sends the panel a zero distance at the moment of the press.
                content.scrollBy(0);
            }
        }

        // Every event reaches the detector, but it reports scrolls only while enabled.
        scrollDetector.onTouchEvent(event);

        // Disabled after the detector has seen the release, so it can finish the current gesture
        // first.
        if (event.isActionUp()) {
            scrollDetector.setEnabled(false);
        }

        // Every event is claimed as handled, whether or not it landed on the layer.
        return true;
    }

    @Override
    public void onScrollStarted(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY) {

    }

    @Override
    public void onScroll(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY) {
        if (content != null) {
            // Only the vertical distance is used; horizontal drag is ignored.
            content.scrollBy(distanceY);
        }
    }

    @Override
    public void onScrollFinished(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY) {

    }


}
