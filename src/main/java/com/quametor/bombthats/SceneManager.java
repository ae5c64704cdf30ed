/*
 * Singleton that owns the game's scenes and switches the engine between them. showSplash begins a
 * run, and initResources builds the shop, menu, loading and level-choose scenes, then disposes the
 * splash. startLevel, loadLevel and returnToLevelChoose make loadingScene current, dispose scenes,
 * load resources and finish in a one-second timer. Every switch goes through setCurrentScene,
 * which applies the stored sound and music flags. Fields are nulled between steps, so the order
 * matters: startLevel needs menuScene and levelChooseScene, and loadLevel and returnToLevelChoose
 * need levelScene.
 */
package com.quametor.bombthats;

import org.andengine.b.b.c.b;

public class SceneManager {

	// the engine the scenes are set on
	private org.andengine.b.a_2 engine = GameResources.getInstance().engine;
	
	// references to maintain the current scene
	private BaseScene currentScene;
	
	// the level selection scene
	public BaseScene levelChooseScene;
	
	// the scene for ingame usage
	public BaseScene levelScene;
	
	// child scenes as overlays
	public BombShopScene shopScene;
	public OptionsScene optionsScene;
	
	// main scenes
	private BaseScene splashScene;
	private BaseScene menuScene;
	
	private BaseScene loadingScene;

	// shared instance
	private final static SceneManager INSTANCE = new SceneManager();
	
	// type of the current scene
	private SceneType sceneType = SceneType.SCENE_SPLASH;

	public enum SceneType{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_LEVELCHOOSE;
	}
	
	// just a convenience method - returns the instance
	public static SceneManager getInstance(){
		return INSTANCE;
	}
	
	public SceneType getSceneType(){
		return sceneType;
	}
	public BaseScene getCurrentScene(){
		return currentScene;
	}
	
	// creates the splash scene and hands it to the callback
	public void showSplash(final org.andengine.f.a_2.b pCallback){
		// prepare resources; a new run starts on its own engine, with no scene of an earlier run
		engine = GameResources.getInstance().engine;
		levelScene = null;
		optionsScene = null;
		GameResources.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// currentScene is set directly instead of through setCurrentScene, so sceneType is left as
		// it was and the engine gets the scene only through pCallback.
		currentScene = splashScene;
		pCallback.a(splashScene);
	}
	
	private void disposeSplash(){
		
		GameResources.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
		
	}
	
	// load the resources and create all managed scenes
	public void initResources() {
		
		GameResources.getInstance().loadGameResources();
		GameResources.getInstance().loadMenuResources();
		GameResources.getInstance().loadLevelSelectResources();
		
		shopScene = new BombShopScene(GameResources.getInstance().camera);
		menuScene = new MenuScene();
		loadingScene = new LoadingScene();
		levelChooseScene = new LevelChooseScene();
		
		// The menu becomes current before disposeSplash runs, so the splash is no longer current
		// when it is disposed.
		setCurrentScene(menuScene);
		disposeSplash();
		
		GameResources.getInstance().menuThemeMusic.e();
	}
	
	public void showMenu(final org.andengine.b.a_2 engine){
		setCurrentScene(menuScene);
	}
	
	public void showLevelChoose(final org.andengine.b.a_2 engine){
		setCurrentScene(levelChooseScene);
	}
	
	public void returnToLevelChoose(final org.andengine.b.a_2 engine) {
		GameResources.getInstance().onExit();
		
		setCurrentScene(loadingScene);
		
		((LoadingScene)loadingScene).onFinish();
		levelScene.disposeScene();
		levelScene = null;
		GameResources.getInstance().unloadGameTextures();
		
		// The handler removes itself with engine.b before doing its work, so the reload runs once.
		// It uses the engine parameter, not the field.
		engine.a(new b(1.0f, new org.andengine.b.b.c.a() {
			@Override
			public void a(b pTimerHandler) {
				engine.b(pTimerHandler);

				GameResources.getInstance().loadGameResources();
				GameResources.getInstance().loadLevelSelectResources();
				
				menuScene = new MenuScene();
				levelChooseScene = new LevelChooseScene();
				setCurrentScene(levelChooseScene);
				
				GameResources.getInstance().menuThemeMusic.a(0);
				GameResources.getInstance().menuThemeMusic.e();
				
				GameResources.getInstance().onEnter();
				
			}
		}));
	}		
	
	public void startLevel(final org.andengine.b.a_2 engine, final int levelIndex) {
	
		GameResources.getInstance().menuThemeMusic.f();
		
		GameResources.getInstance().onExit();
		
		setCurrentScene(loadingScene);
		
		((LoadingScene)loadingScene).onFinish();

		GameResources.getInstance().loadShopResources();
		GameResources.getInstance().unloadGameTextures();
	
		GameResources.getInstance().loadGameResources();
		
		// menuScene and levelChooseScene are null after this call until returnToLevelChoose rebuilds them.
		menuScene.disposeScene();
		menuScene = null;
		
		levelChooseScene.disposeScene();
		levelChooseScene = null;
		
		// The level scene is built while loadingScene is current, and it is only shown when
		// enterLevel runs.
		levelScene = new LevelScene(levelIndex);
		
		engine.a(new b(1.0f, new org.andengine.b.b.c.a() {
			@Override
			public void a(b pTimerHandler) {
				engine.b(pTimerHandler);

				((LoadingScene)loadingScene).startTapPrompt();
			}
		}));
		
	}
	
	public void enterLevel(){
		
		// hide tap prompt
		((LoadingScene)loadingScene).hideTapPrompt();

		// change scene
		setCurrentScene(levelScene);
		// and start the level
		((LevelScene)levelScene).beginLevel();
	}	
	
	/**
	 * Unlike startLevel, no textures or resources are reloaded here. The new LevelScene is built
	 * inside the timer and entered at once, with no tap prompt.
	 */
	public void loadLevel(final org.andengine.b.a_2 engine, final int levelIndex) {
		
		GameResources.getInstance().onExit();
		
		setCurrentScene(loadingScene);
		
		((LoadingScene)loadingScene).onFinish();
		
		levelScene.disposeScene();
		levelScene = null;
		
		engine.a(new b(1.0f, new org.andengine.b.b.c.a() {
			@Override
			public void a(b pTimerHandler) {
				engine.b(pTimerHandler);
				levelScene = new LevelScene(levelIndex);
				enterLevel();
				GameResources.getInstance().onEnter();
			}
		}));
	}	
	
	public void setCurrentScene(final BaseScene scene) {
		// The stored flags are applied on every switch, so a change made in OptionsScene also
		// reaches scenes created afterwards.
		if (GameResources.getInstance().gameState.soundOn) {
			scene.enableSound();
		} else {
			scene.disableSound();
		}
		if (GameResources.getInstance().gameState.musicOn) {
			scene.enableMusic();
		} else {
			scene.disableMusic();
		}
		
		engine.a(scene);
		
		currentScene = scene;
		sceneType = scene.getSceneType();
		
		// The dialog shows only when switching to a SCENE_MENU scene after the tutorial was seen,
		// with launchCount above 1, so 1 skips and 2 shows. supportDialogShown is then set, so
		// later menu switches skip it.
		if (GameResources.getInstance().showSupportDialog) {
			if (!GameResources.getInstance().supportDialogShown && 
					scene.getSceneType() == SceneType.SCENE_MENU && 
					GameResources.getInstance().gameState.firstSeenTutorial && 
					GameResources.getInstance().gameState.launchCount > 1) {
				((MenuScene)scene).supportDialog.show();
				GameResources.getInstance().supportDialogShown = true;
			}	
		}
	}
}
