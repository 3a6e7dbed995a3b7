/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate builds the engine and the content view; the first onResume creates the game (resources, scene,
 * populate, each finished through its callback), sets the scene and resumes the game, which starts the engine.
 * Later resumes and pauses call onResumeGame (posted, so after the subclass's onResume, as a device's
 * window focus) / onPauseGame, which start and stop the engine.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreationStarted;
	private boolean mGameCreated;
	private boolean mActivityResumed;

	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	/** Shows a RenderSurfaceView bound to the engine; LayoutGameActivity uses its layout instead. */
	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mActivityResumed = true;
		if (this.mGameCreated) {
			// As on a device (window focus), after the whole of the subclass's onResume.
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (BaseGameActivity.this.mActivityResumed) {
						BaseGameActivity.this.onResumeGame();
					}
				}
			});
		} else if (!this.mGameCreationStarted) {
			this.mGameCreationStarted = true;
			// AndEngine starts game creation once its GL surface exists; this stub starts it on
			// the first onResume, with no surface.
			this.onCreateGame();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		this.mActivityResumed = false;
		if (this.mGameCreated) {
			this.onPauseGame();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// AndEngine also calls onDestroyResources and onGameDestroyed on destroy; this stub only
		// stops the engine and the sensor.
		this.mEngine.stop();
		this.mEngine.disableAccelerationSensor(this);
	}

	private void onCreateGame() {
		this.onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				BaseGameActivity.this.onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						BaseGameActivity.this.mEngine.setScene(pScene);
						BaseGameActivity.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
								BaseGameActivity.this.mGameCreated = true;
								if (BaseGameActivity.this.mActivityResumed) {
									BaseGameActivity.this.onResumeGame();
								}
							}
						});
					}
				});
			}
		});
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public void enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		this.mEngine.enableAccelerationSensor(this, pAccelerationListener);
	}

	public void disableAccelerationSensor() {
		this.mEngine.disableAccelerationSensor(this);
	}
}
