package com.quametor.bombthats;

/**
 * Base of the game's full scenes. The constructor takes the shared objects from GameResources,
 * which prepareManager must have filled, and then builds the scene through initScene.
 */
public abstract class BaseScene extends org.andengine.c.d.e {

	public org.andengine.b.a.b camera;
	public org.andengine.opengl.e.e vertexBufferObjectManager;
	public GameResources game;
	public MainActivity activity;
	public org.andengine.b.a_2 engine;
	public SaveData gameState;

	/**
	 * GameResources must already hold camera, engine, activity and save data; they are copied once
	 * here and not read again.
	 */
	public BaseScene() {
		game = GameResources.getInstance();
		camera = game.camera;
		vertexBufferObjectManager = game.vertexBufferObjectManager;
		activity = game.activity;
		engine = game.engine;
		gameState = game.gameState;
		// initScene runs inside this constructor, before any subclass field initializer or
		// constructor body, so subclass fields it reads still hold their defaults.
		initScene();
	}

	public abstract void initScene();

	/**
	 * Called when the scene is torn down (SceneManager unloads the scene through it).
	 */
	public abstract void disposeScene();

	public abstract SceneManager.SceneType getSceneType();

	public void onBackKeyPressed() {
	}

	public void enableSound() {
	}

	public void disableSound() {
	}

	public void enableMusic() {
	}

	public void disableMusic() {
	}
}
