/* Stand-in for the engine's Engine: the frame loop on the main Looper, the current scene, the camera, touches, vibration and the managers it hands out. */
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static final long FRAME_MS = 16;

	private final android.content.Context context;
	private final org.andengine.b.a.b camera;
	private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c(16);
	private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
	private final org.andengine.opengl.e.e vertexBufferObjectManager = new org.andengine.opengl.e.e();
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final List<Runnable> queuedRunnables = new ArrayList<Runnable>();
	private final List<org.andengine.b.b.d> updateHandlers = new ArrayList<org.andengine.b.b.d>();
	private org.andengine.c.d.e scene;

	private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	private boolean running;
	private long lastFrameMs;
	private final Runnable frame = new Runnable() {
		public void run() {
			if (!running) {
				return;
			}
			handler.postDelayed(this, FRAME_MS);
			long now = android.os.SystemClock.uptimeMillis();
			float secondsElapsed = (now - lastFrameMs) / 1000f;
			lastFrameMs = now;
			onUpdate(secondsElapsed);
		}
	};

	public a_2(android.content.Context context, org.andengine.b.a.b camera) {
		this.context = context;
		this.camera = camera;
	}

	// ---- loop ----

	/** Starts the frame loop (every ~16 ms on the main Looper). */
	public void startLoop() {
		if (!running) {
			running = true;
			lastFrameMs = android.os.SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MS);
		}
	}

	public void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public boolean isRunning() {
		return running;
	}

	/** One frame: queued runnables, update handlers, the scene, then the camera and its HUD. */
	public void onUpdate(float secondsElapsed) {
		List<Runnable> runnables = new ArrayList<Runnable>(queuedRunnables);
		queuedRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (org.andengine.b.b.d updateHandler : new ArrayList<org.andengine.b.b.d>(updateHandlers)) {
			if (updateHandlers.contains(updateHandler)) {
				updateHandler.a_(secondsElapsed);
			}
		}
		if (scene != null) {
			scene.runUpdate(secondsElapsed);
		}
		camera.updateCamera(secondsElapsed);
	}

	/** runOnUpdateThread: runs at the start of the next frame. */
	public void a(Runnable runnable) {
		queuedRunnables.add(runnable);
	}

	/** registerUpdateHandler */
	public void a(org.andengine.b.b.d updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** unregisterUpdateHandler */
	public boolean b(org.andengine.b.b.d updateHandler) {
		return updateHandlers.remove(updateHandler);
	}

	// ---- scene, camera, touch ----

	/** setScene */
	public void a(org.andengine.c.d.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.d.e getScene() {
		return scene;
	}

	/** getCamera */
	public org.andengine.b.a.b f() {
		return camera;
	}

	/** A touch in camera coordinates: the camera's HUD first, then the scene in world coordinates. */
	public boolean handleTouch(int action, float cameraX, float cameraY) {
		org.andengine.e.b.a_2 event = new org.andengine.e.b.a_2(action, cameraX + camera.getXMin(), cameraY + camera.getYMin());
		org.andengine.b.a.a.a_2 hud = camera.getHUD();
		if (hud != null && hud.dispatchTouch(event)) {
			return true;
		}
		return scene != null && scene.dispatchTouch(event);
	}

	// ---- device and managers ----

	/** vibrate(pattern, repeat) */
	public void a(long[] pattern, int repeat) {
		// Unlike the engine, which throws IllegalStateException unless the vibrator was enabled
		// first, this stub needs no enabling and does nothing when there is no vibrator.
		android.os.Vibrator vibrator = (android.os.Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(pattern, repeat);
		}
	}

	/** getSoundManager */
	public org.andengine.a.c.c k() {
		return soundManager;
	}

	/** getMusicManager */
	public org.andengine.a.b.c l() {
		return musicManager;
	}

	public org.andengine.opengl.e.e getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public org.andengine.opengl.c.e getTextureManager() {
		return textureManager;
	}

	public org.andengine.opengl.a.c getFontManager() {
		return fontManager;
	}
}
