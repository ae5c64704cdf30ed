package com.quametor.bombthats;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

/**
 * The game's activity: an 800 x 480 camera, the engine, the shared resources, then the splash.
 * The back key goes to the current scene.
 */
public class MainActivity extends org.andengine.f.a.b {

	/**
	 * TouchScene lays out the HUD from the camera's width and height, so changing these moves the
	 * HUD.
	 */
	static final int CAMERA_WIDTH = 800;
	static final int CAMERA_HEIGHT = 480;

	org.andengine.b.a.c camera;

	// the two flags the level select sets when it is built, kept as given
	public boolean firstFlag, secondFlag;

	@Override
	protected org.andengine.b.a_2 onCreateEngine() {
		// LevelScene moves this camera with the player, so it is a smooth camera.
		camera = new org.andengine.b.a.c(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1000, 1000, 1);
		return new org.andengine.b.a_2(this, camera);
	}

	@Override
	protected void onCreateResources() {
		// Resources are prepared before the scene is created, since the splash and every scene
		// read them from GameResources.
		GameResources.prepareManager(getEngine(), this, camera, n());
	}

	@Override
	protected void onCreateScene(org.andengine.f.a_2.b callback) {
		SceneManager.getInstance().showSplash(callback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true keeps the back key from closing the activity; the current scene
			// decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setFlags(boolean first, boolean second) {
		firstFlag = first;
		secondFlag = second;
	}

	// the game's page, opened by the menu's page button and the support prompt
	public static Intent createFacebookIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/"));
	}

	public static void showInterstitial(boolean flag) {
		ads.Interstitial.show(flag);
	}
}
