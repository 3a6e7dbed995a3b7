/*
 * Keeps one shared holder of the activity, engine, camera and buffer manager, plus a table of
 * scenes indexed by ID. init must run before switchScene; until then the getters return null.
 * switchScene makes the engine show the chosen scene, disposes the one it replaced and then
 * initialises the new one.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.gameplay.dialog.AbstractMenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneManager {

	private static SceneManager instance;

	private BaseGameActivity activity;
	private Engine engine;
	private BoundCamera camera;
	private VertexBufferObjectManager vertexBufferManager;

	/**
	 * Fifteen slots indexed by scene ID; init fills 0 to 3, 12 and 13, and the rest stay null
	 * here.
	 */
	private AbstractMenuScene[] scenes = new AbstractMenuScene[15];
	private AbstractMenuScene currentScene;
	private AbstractMenuScene previousScene;

	public static synchronized SceneManager getInstance(){
		if(instance == null){
			instance = new SceneManager();
		}
		return instance;
	}

	public synchronized void switchScene(int id){
		previousScene = currentScene;
		engine.setScene(scenes[id]);
		currentScene = scenes[id];
		// Disposal happens after the engine has switched. Switching to the current ID disposes
		// that scene and then initialises it again.
		if(previousScene != null){
			previousScene.dispose();
		}
		currentScene.init();
	}

	public synchronized void init(BaseGameActivity activity, Engine engine, 
			BoundCamera camera, VertexBufferObjectManager vbo){
		this.activity = activity;
		this.engine = engine;
		this.camera = camera;
		this.vertexBufferManager = vbo;

		scenes[0] = new SplashScene();
		scenes[1] = new LoadingScene();
		scenes[2] = new MainMenuScene();
		scenes[3] = new GameScene();

		scenes[12] = new TutorialScene();
		scenes[13] = new IntroScene();
	}

	public synchronized BaseGameActivity getActivity(){
		return activity;
	}

	public synchronized Engine getEngine(){
		return engine;
	}

	public synchronized BoundCamera getCamera(){
		return camera;
	}

	public synchronized VertexBufferObjectManager getVertexBufferObjectManager(){
		return vertexBufferManager;
	}

	public synchronized AbstractMenuScene getCurrentScene(){
		return currentScene;
	}

	public synchronized AbstractMenuScene getPreviousScene(){
		return previousScene;
	}

	public synchronized LoadingScene getLoadingScene(){
		// The cast relies on slot 1 holding the LoadingScene created in init.
		return (LoadingScene)scenes[1];
	}

	public synchronized int getCurrentSceneId(){
		// Needs a prior switchScene, since currentScene is null before it.
		return currentScene.getSceneId();
	}
}
