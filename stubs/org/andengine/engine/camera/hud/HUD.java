/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The overlay a Camera updates and offers touches to before the scene; its children are in camera space. */
public class HUD extends CameraScene {
}
