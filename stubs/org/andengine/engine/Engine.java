/* Stand-in for AndEngine GLES2 (org.andengine): a plain engine that draws nothing; written from the game's callers. */
package org.andengine.engine;

import java.util.ArrayList;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game on the main looper: while started, one frame every 1/fps s, each advancing the game by a
 * fixed 1/fps s: queued runnables, engine update handlers, the scene, then the camera.
 */
public class Engine {
	private final Camera mCamera;
	private final int mFramesPerSecond;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final RunnableHandler mRunnableHandler = new RunnableHandler();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mStartMillis;
	private long mFrameCount;
	private SensorEventListener mAccelerationSensorListener;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			Engine.this.mFrameCount++;
			Engine.this.postNextFrame();
			Engine.this.onUpdate(1f / Engine.this.mFramesPerSecond);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		// Steps at a fixed 60 frames a second here, each counted as 1/60 s; AndEngine's plain
		// Engine runs as fast as it can and passes the real time elapsed.
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mCamera = pEngineOptions.getCamera();
		this.mFramesPerSecond = pFramesPerSecond;
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mStartMillis = SystemClock.uptimeMillis();
			this.mFrameCount = 0;
			this.postNextFrame();
		}
	}

	public synchronized void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void postNextFrame() {
		this.mHandler.postAtTime(this.mFrame, this.mStartMillis + Math.round((this.mFrameCount + 1) * 1000.0 / this.mFramesPerSecond));
	}

	/** One frame; lists may change while they are walked (a handler unregistered meanwhile is skipped). */
	protected void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if (this.mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs the runnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mRunnableHandler.postRunnable(pRunnable);
	}

	/** Like runOnUpdateThread: the runnable runs at the start of the next frame, outside the caller's callback. */
	public void runSafely(final Runnable pRunnable) {
		this.mRunnableHandler.postRunnable(pRunnable);
	}

	/**
	 * A MotionEvent from the surface view, turned into a TouchEvent in scene coordinates through the camera
	 * (view size to camera size), offered to the camera's HUD first, then to the scene.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		// Handles the touch at once on the calling thread, even while the engine is stopped;
		// AndEngine hands touches to its update thread instead.
		final Scene scene = this.mScene;
		if (scene == null) {
			return false;
		}
		final Camera camera = this.mCamera;
		final float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = TouchEvent.obtain(camera.getXMin() + pMotionEvent.getX() * scaleX, camera.getYMin() + pMotionEvent.getY() * scaleY, pMotionEvent.getActionMasked(), pMotionEvent);
		final HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
			return true;
		}
		scene.onSceneTouchEvent(touchEvent);
		return true;
	}

	/** Registers a SensorManager accelerometer listener (replacing an earlier one); the SensorManager answers whether it took it. */
	public boolean enableAccelerationSensor(final Context pContext, final IAccelerationListener pAccelerationListener) {
		this.disableAccelerationSensor(pContext);
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		this.mAccelerationSensorListener = new SensorEventListener() {
			private AccelerationData mLast = new AccelerationData(0, 0, 0);

			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				// Raw sensor axes go on as they are; AndEngine's AccelerationData swaps them to
				// match the display rotation.
				this.mLast = new AccelerationData(pEvent.values[0], pEvent.values[1], pEvent.values[2]);
				pAccelerationListener.onAccelerationChanged(this.mLast);
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
				// The accuracy is dropped; AndEngine records it in the AccelerationData it passes.
				pAccelerationListener.onAccelerationAccuracyChanged(this.mLast);
			}
		};
		return sensorManager.registerListener(this.mAccelerationSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(final Context pContext) {
		if (this.mAccelerationSensorListener == null) {
			return false;
		}
		final SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		sensorManager.unregisterListener(this.mAccelerationSensorListener);
		this.mAccelerationSensorListener = null;
		return true;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}
}
