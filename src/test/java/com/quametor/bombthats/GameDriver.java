package com.quametor.bombthats;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a player would: launches MainActivity, lets game time pass on the main
 * Looper, touches the screen and presses the back key.
 */
public class GameDriver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	public GameDriver() {
		// Robolectric's MediaPlayer plays only sources it has media info for. The tunes are long:
		// each end of a looping tune doubles the shadow's pending events.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Launches and waits through the splash until the menu shows. */
	public static GameDriver toMenu() {
		GameDriver game = new GameDriver();
		// Eight seconds covers the splash.
		game.idle(8);
		return game;
	}

	public void idle(float seconds) {
		// Only tasks due within this span of the paused Looper clock run. Seconds are truncated to
		// milliseconds: 0.05 gives 50.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public SceneManager.SceneType sceneType() {
		return SceneManager.getInstance().getSceneType();
	}

	private View view() {
		return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Camera coordinates are scaled to view pixels by the view's size over the camera's g() and
	 * h(). If the view is twice as wide, camera x 400 becomes 800.
	 */
	private void send(int action, float cameraX, float cameraY) {
		View view = view();
		org.andengine.b.a.b camera = activity.getEngine().f();
		float x = cameraX * view.getWidth() / camera.g();
		float y = cameraY * view.getHeight() / camera.h();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event is not read again after dispatch, so it can go back to the pool.
		event.recycle();
	}

	/** A finger down at a point of the screen, in camera coordinates. */
	public void press(float cameraX, float cameraY) {
		send(MotionEvent.ACTION_DOWN, cameraX, cameraY);
		// The short idle lets the engine handle the touch before the next one is sent.
		idle(0.05f);
	}

	public void release(float cameraX, float cameraY) {
		send(MotionEvent.ACTION_UP, cameraX, cameraY);
		idle(0.05f);
	}

	/** Touches and lets go of a point of the screen, in camera coordinates. */
	public void touch(float cameraX, float cameraY) {
		press(cameraX, cameraY);
		release(cameraX, cameraY);
	}

	/** Touches the centre of a shape wherever it stands, on the HUD or in the scrolled world. */
	public void tap(org.andengine.c.e.d shape) {
		float[] world = shape.convertLocalToScene(shape.am() / 2, shape.an() / 2);
		org.andengine.b.a.b camera = activity.getEngine().f();
		// Scene coordinates minus the camera's top-left give camera coordinates, so a shape in the
		// scrolled world is hit where it shows.
		touch(world[0] - camera.getXMin(), world[1] - camera.getYMin());
	}

	public void back() {
		// A full press, down then up, as a key is sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.05f);
	}

	/** A fresh activity over the same saved settings, as when the game is launched again. */
	public GameDriver relaunch() {
		// The old activity is torn down first. Saved settings stay on the application, so the new
		// launch reads them.
		controller.pause().stop().destroy();
		return toMenu();
	}
}
