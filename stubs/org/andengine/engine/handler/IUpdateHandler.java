/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine.handler;

/** Something advanced once per frame by the engine, a scene or an entity. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
