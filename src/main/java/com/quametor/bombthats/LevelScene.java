/*
 * Builds and runs one game level and everything drawn over it. The constructor resets the static
 * per-level fields and reads the saved records for this level index. initLevel then creates the
 * layers and parses the level file, where tag handlers fill the BlockGrid and layers. After that
 * it fills random boxes, items, the key and hidden bombers, and draws the floor and border walls.
 * The static bomb methods share levelMap and the layers: placeBomb and its variants add FuseBombs,
 * and detonateBomb and spreadBlast walk the grid in four directions, spawning smoke or box flames
 * until a wall or box stops them. A per-frame handler advances the level clock and plays queued
 * sounds. Four inner dialogs (level complete, fail, pause, tutorial) come from createDialogs, and
 * the tutorial pages queued by showIntroDialogs appear half a second after beginLevel.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import android.graphics.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.c.b.c_2;
import org.andengine.g.d_2;
import org.xml.sax.Attributes;

import com.quametor.bombthats.FuseBomb.BombKind;
import com.quametor.bombthats.BombThat.CharacterType;
import com.quametor.bombthats.BombThat.Direction;
import com.quametor.bombthats.Cell.CellType;
import com.quametor.bombthats.PowerUp.GameItemType;
import com.quametor.bombthats.SceneManager.SceneType;
import com.quametor.bombthats.effect.BoxExplosion;
import com.quametor.bombthats.effect.PoisonCloud;
import com.quametor.bombthats.effect.Smoke;
import com.quametor.bombthats.pool.SmokePool;

public class LevelScene extends BaseScene{
	
	/**
	 * Built in createJoystick and handed to mainScene in createMainScene; its callback turns stick
	 * values into at most one player move call.
	 */
	private org.andengine.b.a.a.a.c joystick;
	
	/**
	 * Static so that static helpers such as showDialog and showPauseDialog reach the instances
	 * made by the most recent createDialogs call.
	 */
	public static LevelCompleteDialog levelCompleteDialog;
	public static FailDialog failDialog;
	public static PauseDialog pauseDialog;
	public static TutorialDialog tutorialDialog;
	
	//
	public static BlockGrid levelMap;
	/**
	 * Set by createPlayer while the CREATURE handler reads a PLAYER tag; deferred placement,
	 * placeBoxes and placeGameItems all read it, so the level file must name the player before
	 * loading finishes.
	 */
	public static Player player;
	
	public static BombPool bombPool = new BombPool();
	public static SmokePool smokePool = new SmokePool();
	public static ProjectilePool projectilePool = new ProjectilePool();
	public static FlamePool flamePool = new FlamePool();
	public static RainDropPool dropPool = new RainDropPool();
	/**
	 * Shared generator for deferred placement, the key and item rolls; placeBoxes, the trimming in
	 * placeGameItems and spawnBomberCreatures use game.random instead.
	 */
	public static Random random = new Random();
	
	
	//
	public static TouchScene mainScene;
	/**
	 * initLevel replaces every one of these with a new instance each level; static helpers find
	 * entities through them, for example hasBombAt scans bombLayer and placeGameItems scans
	 * boxLayer.
	 */
	public static org.andengine.c.a_2 boxLayer, wallLayer,explosionLayer,sparkLayer,decorLayer,
	bombLayer,creatureLayer,overlayLayer,flameLayer,keyLayer, specialLayer;
	public static org.andengine.c.d.a_2 backgroundLayer,hudLayer;
	org.andengine.c.a_2 spareLayer = new org.andengine.c.a_2();
	public static org.andengine.c.a_2 fxLayer = new org.andengine.c.a_2();
	public static org.andengine.c.a_2 floorLayer = new org.andengine.c.a_2();
	static org.andengine.c.a_2 blockLayer;

	/**
	 * Taken from game.gameThemeMusic in the constructor and driven by beginLevel and disposeScene.
	 */
	public static org.andengine.a.b.a_2 levelMusic;
	//
	public static List<org.andengine.a.c.a_2> pendingSounds = new ArrayList<org.andengine.a.c.a_2>();

	/**
	 * Built by buildExitIndicator; on bonus levels only leftShade is set, to the frame sprite.
	 */
	public static org.andengine.c.f.d leftShade, rightShade;
	org.andengine.c.d.b touchHandler;
	/**
	 * Record time in seconds for this level, formatted as minutes and seconds on the intro page;
	 * meaningful only when hasBestTime is set.
	 */
	public static float bestTime = 0;
	public static int bestBombs = 0;
	public static boolean hasBestTime = false, hasBestBombs = false;
	/**
	 * Instance flag set by a POISONERGUY tag or by any PoisonEnemy in creatureLayer;
	 * placeGameItems only offers BANDAGE items when it is set.
	 */
	boolean hasPoisoner = false;
	/**
	 * Static, so the constructor clears it for each new level.
	 */
	public static boolean isGameOver = false;
	/**
	 * Zero-based index of this level; the difficulty and bomber switches add 1, while loadLevel
	 * picks the file from gameState.currentLevel + 1.
	 */
	public static int levelIndex = 0;
	
	/**
	 * Reset to 1 by the constructor at the start of every level.
	 */
	public static float speedScale = 1;
	/**
	 * When false, boxes made by placeBoxes skip super.c in their draw override regardless of
	 * camera position.
	 */
	public static boolean entitiesEnabled=true;
	
	/**
	 * One shared modifier sequence applied to the player on every bomb placement, so all
	 * placements reuse the same instance.
	 */
	public static org.andengine.c.a.p shakeEffect = new org.andengine.c.a.p(new org.andengine.c.a.o(0.2f, 1f, 1.2f),
			new org.andengine.c.a.o(0.1f, 1.2f, 1f));
	
	/**
	 * Contains bombthat types displayed on current level to show all on tutorial dialog
	 */
	public static List<CharacterType> creatureTypesOnLevel = new ArrayList<CharacterType>();
	/**
	 * Same but for items
	 */
	public static List<GameItemType> itemTypesOnLevel = new ArrayList<GameItemType>();
	/**
	 * Effects updated with the scene and removed once their time is over
	 */
	public static List<FireSpread> fireSpreads = new ArrayList<FireSpread>();

	/**
	 * Resets the static state first, because static fields survive from the previous level, then
	 * loads the records and builds the scene before setting sound and music.
	 */
	public LevelScene(int levelIndex) {
		speedScale=1;
		
		// Assigned before initLevel because the difficulty switch, bomber switch, item rolls and
		// intro page all read levelIndex.
		LevelScene.levelIndex = levelIndex;

		/* Get best time from last sessions (if saved) */
		bestTime = 0;
		// Flags start false so a level without saved records shows the plain goal page.
		hasBestTime = false;
		hasBestBombs = false;
		isGameOver = false;
		creatureTypesOnLevel.clear();
		itemTypesOnLevel.clear();
		fireSpreads.clear();
		// Each GridPoint pairs a level index in column with a record in row; the first match wins.
		// For example, an entry with column 4 and row 95 gives level index 4 a best time of 95
		// seconds.
		for (int i = 0; i < gameState.bestTimes.size(); i++) {
			GridPoint point = gameState.bestTimes.get(i);
			if (point.column == levelIndex) {
				bestTime = point.row;
				hasBestTime = true;
				break;
			}
		}
		
		/* Get best bomb count for this level (if saved)*/
		for (int i = 0; i < gameState.bestBombCounts.size(); i++) {
			// Same lookup for the fewest bombs used; bestBombs keeps its old value when no entry
			// matches, but hasBestBombs stays false so it is ignored.
			GridPoint point = gameState.bestBombCounts.get(i);
			if (point.column == levelIndex) {
				bestBombs = point.row;
				hasBestBombs = true;
				break;
			}
		}

		
		// Runs after the records are read, since showIntroDialogs inside it chooses the goal page
		// text from them.
		initLevel();
		// Sound and music are set after initLevel, so enableSound and disableSound reach the
		// creatures already created by the level file.
		levelMusic =game.gameThemeMusic;
		if (gameState.soundOn)
			enableSound();
		else
			disableSound();
		if(gameState.musicOn)
			enableMusic();
		else{
			disableMusic();
		}
		// Marks on the shared game object that a level is active.
		game.levelStarted=true;
		// The bomb pool is kept across levels when it exists, while the smoke pool below is
		// replaced every time.
		if(bombPool==null)
			bombPool=new BombPool();
		smokePool=new SmokePool();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	@Override
	public void initScene() {
		createDialogs();
	}
	
	/**
	 * Starts the level's clock and camera tracking, restarts the theme music at position 0, and
	 * after a 0.5 second delay shows the tutorial dialog. Called separately from the constructor,
	 * once the scene is ready to play.
	 */
	void beginLevel()
	{	
		// The level's clock starts when the player enters it.
		gameState.elapsedTime = 0;
		gameState.timerRunning = true;
		 camera.a(mainScene);		
		 camera.a(player);
		 ((org.andengine.b.a.c) camera).b(player
					.P()
					+ player.am() / 2,
					player.Q()
							+ player.an() / 2);		
		 levelMusic.a(0);
		 levelMusic.e();
		 
		 //wait then show introduction and controls for level
		 this.a(new org.andengine.c.a.c(0.5f){
			 @Override
			 protected void a(org.andengine.c.b_2 pEntity) {
				if(tutorialDialog.pages.size()>0)
					tutorialDialog.show();
				super.a(pEntity);
			 }
		 });
	}
	
	
	/**
	 * Creates fresh dialog instances; because the fields are static, the last scene to call this
	 * owns them. tutorialDialog must exist before initLevel runs, as showIntroDialogs adds pages
	 * to it.
	 */
	void createDialogs() {
		failDialog = new FailDialog(this.camera);
		pauseDialog = new PauseDialog(this.camera);
		levelCompleteDialog = new LevelCompleteDialog(this.camera);
		tutorialDialog = new TutorialDialog(this.camera);
	}

	/**
	 * Entry point for showing the fail dialog with a message; see FailDialog.showMessage.
	 */
	static void showDialog(String text) {
		failDialog.showMessage(text);
	}

	public static void showPauseDialog() {
		pauseDialog.show();
	}

	/**
	 * The back key closes whatever w returns, so that object must implement Dismissable. Each
	 * dialog class in this file does. With nothing open, the pause dialog opens.
	 */
	@Override
	public void onBackKeyPressed() {
		if (w() != null)
			((Dismissable) w()).close();
		else if (w() == null)
			showPauseDialog();
	}

	/**
	 * Detaches camera links, stops both music tracks, re-centres the camera from the engine's f()
	 * values and calls die on every creature still in creatureLayer.
	 */
	@Override
	public void disposeScene() {
		this.camera.a((org.andengine.b.a.a.a_2) null);
		this.camera.a((org.andengine.c.b_2) null);
		this.camera.p();
		levelMusic.f();
		game.winThemeMusic.f();
		((org.andengine.b.a.c) camera).b(this.engine.f()
				.g() / 2, this.engine.f().h() / 2);
		for(int i=0;i<LevelScene.creatureLayer.Z();i++)
		{
			((BombThat)LevelScene.creatureLayer.f(i)).die();
		}
	}
	
	/**
	 * Builds the player from the saved stats in gameState and records the starting values that
	 * LevelCompleteDialog.showStats subtracts from the final ones.
	 */
	void createPlayer(float column, float row) {
		player = new Player(column , row, 
				game.creatureRegion25, vertexBufferObjectManager,
				game.gameState.playerSpeed, game.gameState.playerHealth,
				game.gameState.playerMaxBombs, game.gameState.playerBombRange);
		// The player's values at the start, against which the complete dialog shows the change.
		gameState.startMaxBombs = player.maxBombs;
		gameState.startSpeed = (int) player.speed;
		gameState.startRange = player.bombRange;
		gameState.startHealth = player.health;
	}
	
	/**
	 * Builds the whole level in a fixed order. Layers come first, because the level file handlers
	 * add to them. createJoystick comes before createMainScene, which needs the joystick.
	 * loadLevel comes before the floor tiling, which needs levelMap. showIntroDialogs comes after
	 * loadLevel, which filled the creature and item type lists. Finally the layers are handed to
	 * the scene and an update handler is registered.
	 */
	void initLevel() {		
		this.a(new org.andengine.c.d.a.a(new org.andengine.g.d.a(
	                0.2578125f, 0.26953125f, 0.2890625f)));
		// The one-second repeating timer below reads this counter, writes it to mainScene.fpsText,
		// then resets both counter and timer.
		org.andengine.c.h.a fpsCounter = new org.andengine.c.h.a();
		this.engine.a(fpsCounter);
		
		// mainScene is only created later in this method by createMainScene, so this relies on the
		// first tick arriving after initLevel returns.
		this.a(new org.andengine.b.b.c.b(1, true, new org.andengine.b.b.c.a() {
		    @Override
		    public void a(org.andengine.b.b.c.b pTimerHandler) {
		    	mainScene.fpsText.a("FPS: " + fpsCounter.b());
		        fpsCounter.c_();
		        pTimerHandler.c_();
		    }
		}));
		// Every layer is replaced here even where a field initializer already made one, so nothing
		// from a previous level stays in them.
		backgroundLayer = new org.andengine.c.d.a_2(this.camera);
		hudLayer = new org.andengine.c.d.a_2(this.camera);
		floorLayer = new org.andengine.c.a_2();
		fxLayer=new org.andengine.c.a_2();
		keyLayer = new org.andengine.c.a_2();
		blockLayer = new org.andengine.c.a_2();
		boxLayer = new org.andengine.c.a_2();
		wallLayer = new org.andengine.c.a_2();
		decorLayer = new org.andengine.c.a_2();
		flameLayer = new org.andengine.c.a_2();
		creatureLayer = new org.andengine.c.a_2();
		overlayLayer = new org.andengine.c.a_2();
		bombLayer= new org.andengine.c.a_2();
		specialLayer = new org.andengine.c.a_2();
		explosionLayer = new org.andengine.c.a_2();
		sparkLayer = new org.andengine.c.a_2();
				
		// Must run before createMainScene, which attaches the joystick to the new TouchScene.
		createJoystick();
		
		// Level files are numbered from 1, so currentLevel 0 reads levels/1.dat.
		loadLevel(gameState.currentLevel+1);
		
		//after grid init add floor effect
		float eachW=levelMap.width*50/4;
		for(int i=0;i<4;i++)
		{
			// The band's y is the negative of the region's g() value, putting it above row 0.
			org.andengine.c.f.d band = new org.andengine.c.f.d(i * eachW + 70, -GameResources.getInstance().gameDecalsRegion14.g(),
					game.gameDecalsRegion14, vertexBufferObjectManager);
			
			floorLayer.b(band);
		}
		// One of three tints is chosen per level and used for every floor tile, including the
		// remainder pieces.
		java.util.List<org.andengine.g.d.a> tints = new ArrayList<org.andengine.g.d.a>();
		
		tints.add(new org.andengine.g.d.a(0.54901963f,0.54901963f,0.6666667f));//slightly blue
		tints.add(new org.andengine.g.d.a(0.54901963f,0.627451f,0.54901963f));//slightly green
		tints.add(new org.andengine.g.d.a(0.5882353f,0.5882353f,0.5882353f));//slightly light grey
		int colorIndex = random.nextInt(3);
		
		// Floor tiles are 200 by 200, covering 4 by 4 grid cells of 50. width/4 and height/4 count
		// whole tiles; any leftover strip is filled by the pieces below. With width 22 there are 5
		// tile columns and a 100 pixel strip.
		for (int j=0;j<levelMap.width/4;j++)
		{
			for (int k=0;k<levelMap.height/4;k++)
			{
				// This draw override calls super.c only when none of the four comparisons of aD,
				// aD+aQ, aE and aE+aR against the camera's k() and l(), plus or minus half of g()
				// and h(), holds. Every culled sprite in this file repeats the same test.
				org.andengine.c.f.d gr = new org.andengine.c.f.d(j*200, k*200,	game.gameDecals2Region0,vertexBufferObjectManager){
					@Override
					protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
						
						if (aD  > pCamera.k()
								+ pCamera.g() / 2 ||
								aD + aQ  < pCamera.k()
										- pCamera.g() / 2 ||
								aE  > pCamera.l()
										+ pCamera.h() / 2 ||
										aE + aR  < pCamera.l()
												- pCamera.h() / 2) {
							
						} else
					
						super.c(pGLState, pCamera);
					}
				};
				gr.a(tints.get(colorIndex));
				// Odd tile columns get b(true), so neighbouring columns alternate.
				if(j%2==1)
					gr.b(true);
				floorLayer.b(gr);
				
				// Only on the last full tile column, and only when the width in pixels is not a
				// multiple of 200, is a narrower piece placed in column j+1 to finish the right
				// edge.
				if(j==levelMap.width/4-1 && levelMap.width*50%200>0)
				{
					//place remainder band
					float remW=levelMap.width*50%200;
					// For even j the piece takes the right-hand remW pixels of the region,
					// otherwise the left-hand ones. With remW 100 and j even, the texture starts
					// 100 pixels in.
					float textureX=game.gameDecals2Region0.d();
					if(j%2==0)
						textureX=game.gameDecals2Region0.d()+200-remW;
					org.andengine.opengl.c.d.d remainingRegion = new org.andengine.opengl.c.d.d(game.gameDecals2Region0.c(), textureX,
							game.gameDecals2Region0.e(), remW, 200);
					
					org.andengine.c.f.d gfull = new org.andengine.c.f.d((j+1)*200, k*200,	remW,200,remainingRegion, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
					gfull.a(tints.get(colorIndex));
					// The piece lies in column j+1, which is odd when j is even, so it follows the
					// same alternation as the full tiles.
					if(j%2==0)
						gfull.b(true);
					floorLayer.b(gfull);
				}
				
				// The same for the bottom edge: a full-width piece of height remH in row k+1, cut
				// from the top of the region and keeping column j's alternation.
				if(k==levelMap.height/4-1 && levelMap.height*50%200>0)
				{
					//place remainder band
					float remH=levelMap.height*50%200;
					org.andengine.opengl.c.d.d remainingRegion = new org.andengine.opengl.c.d.d(game.gameDecals2Region0.c(), game.gameDecals2Region0.d(),
							game.gameDecals2Region0.e(), 200, remH);
					
					org.andengine.c.f.d gfull = new org.andengine.c.f.d(j*200, (k+1)*200,	200,remH,remainingRegion, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
					gfull.a(tints.get(colorIndex));
					if(j%2==1)
						gfull.b(true);
					floorLayer.b(gfull);
				}
				
				//corner
				if(k==levelMap.height/4-1 && 
						j==levelMap.width/4-1 && levelMap.width*50%200>0 && levelMap.height*50%200>0)
				{
					//place remainder band
					float remW=levelMap.width*50%200;
					float remH=levelMap.height*50%200;
					float textureX=game.gameDecals2Region0.d();
					if(j%2==0)
						textureX=game.gameDecals2Region0.d()+200-remW;
					org.andengine.opengl.c.d.d remainingRegion = new org.andengine.opengl.c.d.d(game.gameDecals2Region0.c(), textureX,
							game.gameDecals2Region0.e(), remW, remH);
					
					org.andengine.c.f.d gfull = new org.andengine.c.f.d((j+1)*200, (k+1)*200,	remW,remH,remainingRegion, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
					gfull.a(tints.get(colorIndex));
					if(j%2==0)
						gfull.b(true);
					floorLayer.b(gfull);
				}
			}
		}		
		 
		
		
		// Fills a camera-sized area of backgroundLayer with tiles, separate from the level-sized
		// floorLayer.
		buildFloor();
		buildBorderWalls();
		buildExitIndicator();
		// Needs creatureTypesOnLevel and itemTypesOnLevel, which loadLevel has just filled.
		showIntroDialogs();
		
		createMainScene();
		
		// Fifteen pooled drop sprites are added to hudLayer before play starts.
		addHiddenSprites(15);
		
		// Layers go to b in one fixed sequence from background to hud. The player and its
		// dustEmitter sit between the creature and spark layers, and wallLayer comes just before
		// the hud, so moving a line changes their relative order.
		b((org.andengine.c.b_2) backgroundLayer);
		
		b(floorLayer);
		
		b(keyLayer);
		
		
		b(blockLayer);
		b(boxLayer);
		b(flameLayer);
		b(decorLayer);
		b(bombLayer);
		b(explosionLayer);
		b(specialLayer);
		b(creatureLayer);
		b((org.andengine.c.b_2) player);
		b(sparkLayer);
		b(player.dustEmitter);
		b(overlayLayer);
		b(fxLayer);
		b(wallLayer);
		b((org.andengine.c.b_2) hudLayer);
		
		
		this.a(new org.andengine.b.b.d() {

			
			@Override
			public void c_() {
				
			}
			
			// Runs every frame. Sounds queued by blasts and clouds are played here and the queue
			// is emptied, and because spreadBlast and spawnPoisonCloud only add a sound not yet
			// queued, many explosions in one frame play each sound once.
			@Override
			public void a_(float pSecondsElapsed) {
				// Elapsed time only grows while gameState.timerRunning is set.
				if(gameState.timerRunning)
					gameState.elapsedTime+=pSecondsElapsed;
				
				
				for(org.andengine.a.c.a_2 eff : pendingSounds)
					eff.e();
				pendingSounds.clear();
			}
		});	
	}


	/**
	 * Queues the tutorial pages. Introduction pages come only while firstSeenTutorial is still
	 * true, which finish in TutorialDialog clears after the first viewing. Then the level goal
	 * page, then one page per creature type and item type on this level.
	 */
	void showIntroDialogs() {
		if(gameState.firstSeenTutorial)
		{
			// A composite picture for the player page: the player sprite with three creature
			// sprites and two arm sprites as children at fixed offsets.
			org.andengine.c.f.d playerPicture = new org.andengine.c.f.d(0, 0,
					game.creatureRegion25, vertexBufferObjectManager);
			
			org.andengine.c.f.d bomber = new org.andengine.c.f.d(5, 11,
					GameResources.getInstance().creatureRegion27, GameResources.getInstance().vertexBufferObjectManager);
			
			org.andengine.c.f.d poisonst = new org.andengine.c.f.d(10, 16,
					GameResources.getInstance().creatureRegion30, GameResources.getInstance().vertexBufferObjectManager);
			
			org.andengine.c.f.d rocket = new org.andengine.c.f.d(20, 36,
					GameResources.getInstance().creatureRegion32, GameResources.getInstance().vertexBufferObjectManager);
			
			playerPicture.b(bomber);
			playerPicture.b(poisonst);
			playerPicture.b(rocket);
			
			org.andengine.c.f.d leftarm = new org.andengine.c.f.d(7, 1,
					GameResources.getInstance().creatureRegion29, GameResources.getInstance().vertexBufferObjectManager);
			leftarm.b(true);
			org.andengine.c.f.d rightarm = new org.andengine.c.f.d(28, 1,
					GameResources.getInstance().creatureRegion29, GameResources.getInstance().vertexBufferObjectManager);
			leftarm.k(-40);
			rightarm.k(40);
			
			playerPicture.b(rightarm);
			playerPicture.b(leftarm);
			
			tutorialDialog.addPage(null, "THE BEGINNING", "Bombthats - small square creatures.",
					"They will bite you as soon as you reach them");
			tutorialDialog.addPage(null, "THE BEGINNING", "Almost every bombthat has his own ability", "");
			tutorialDialog.addPage(playerPicture, "YOU", "Hey! You are this cute bombthat",
					"who will beat angry annoing enemies");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,100,100,
					game.controlBaseRegion, game.vertexBufferObjectManager), "CONTROLLER", "\u0422ap controller to move around");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,100,100,
					game.bombButtonRegion, game.vertexBufferObjectManager), "BOMB", "\u0422ap on bomb button to place bomb",
							"Try to place it on bombthats way");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,50,50,
					game.boxRegion, game.vertexBufferObjectManager), "BOX", "Destroyable obstacle", "");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,50,50,
					game.mapRegion1, game.vertexBufferObjectManager), "WALL", "Undestroyable wall,",
							"however you can try to bomb it ;)");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,50,50,
					game.safeBoxRegion, game.vertexBufferObjectManager), "SAFE BOX", "Keeps key from next level",
							"Complete all missions to open it");
			tutorialDialog.addPage(new org.andengine.c.f.d(0, 0,
					game.strokeSmallRegion9, game.vertexBufferObjectManager), "Key", "Grab it to unlock next level!", "");
		}
		//always
		org.andengine.c.f.d panel = new org.andengine.c.f.d(0, 0,
				game.gameDecalsRegion6, vertexBufferObjectManager);
		// Record icons sit 150 pixels either side of the panel's middle, region22 to the right for
		// a time record and region3 to the left for a bomb record, both when both exist.
		if(hasBestTime && !hasBestBombs)
			panel.b(new org.andengine.c.f.d(panel.am()/2+150-game.gameDecalsRegion22.f()/2,
					panel.an()-game.gameDecalsRegion22.g(), game.gameDecalsRegion22, vertexBufferObjectManager));
		else if(hasBestBombs && !hasBestTime)
			panel.b(new org.andengine.c.f.d(panel.am()/2-150-game.gameDecalsRegion3.f()/2,
					panel.an()-game.gameDecalsRegion3.g(), game.gameDecalsRegion3, vertexBufferObjectManager));
		else if(hasBestBombs && hasBestTime)
		{
			panel.b(new org.andengine.c.f.d(panel.am()/2-150-game.gameDecalsRegion3.f()/2,
					panel.an()-game.gameDecalsRegion3.g(), game.gameDecalsRegion3, vertexBufferObjectManager));
			panel.b(new org.andengine.c.f.d(panel.am()/2+150-game.gameDecalsRegion22.f()/2,
					panel.an()-game.gameDecalsRegion22.g(), game.gameDecalsRegion22, vertexBufferObjectManager));
		}
		
		//check best stats
		if(!hasBestTime && !hasBestBombs)
			tutorialDialog.addPage(panel, "LEVEL: "+(levelIndex+1), "Destroy all bombthats", "");
		else if(!hasBestTime && hasBestBombs)
			tutorialDialog.addPage(panel, "LEVEL: "+(levelIndex+1), "Destroy all bombthats,",
					"with "+bestBombs+" bombs");
		else if(hasBestTime && !hasBestBombs)
			tutorialDialog.addPage(panel, "LEVEL: "+(levelIndex+1),
					"Destroy all bombthats","in "+ (int)bestTime/60 + " minutes "+(int)bestTime%60 +" seconds");
		else if(hasBestTime && hasBestBombs)
			tutorialDialog.addPage(panel, "LEVEL: "+(levelIndex+1),
				"Destroy all bombthats","in "+ (int)bestTime/60 + " minutes "+(int)bestTime%60 +" seconds",
				"with "+bestBombs+" bombs");
		//descriptions
		
		for(CharacterType type : creatureTypesOnLevel)
		{
			// One page per distinct creature type, in the order the types first appeared in the
			// level file; each preview uses the CYAN subtype name.
			BombThat bt = BombThat.create(0,0,type,ColorBomb.Color.CYAN.name());
			bt.e(true);			
			tutorialDialog.addPage(bt, BombThat.getDisplayName(type), BombThat.getDescription(type));
		}
		
		for(GameItemType type : itemTypesOnLevel)
		{
			// Item pages come from itemTypesOnLevel, filled by placeGameItems with only the types
			// actually put into boxes.
			PowerUp pu = PowerUp.createPowerUp(0,0,type);
			pu.e(true);
			pu.m(1);
			tutorialDialog.addPage(pu, PowerUp.getDisplayName(type), PowerUp.getDescriptionLines(type));
		}				
	}
	
	/**
	 * Counts down every fire spread by the frame time and drops those whose remaining time is zero
	 * or below, then runs the base update.
	 */
	@Override
	protected void a(float pSecondsElapsed) {
		if (!fireSpreads.isEmpty()) {
			for (int i = 0; i < fireSpreads.size(); i++) {
				fireSpreads.get(i).reduce(pSecondsElapsed);
				if (fireSpreads.get(i).getRemaining() <= 0) {
					fireSpreads.remove(i);
					// step back so the effect moved into this slot is not skipped
					i--;
				}
			}
		}
		super.a(pSecondsElapsed);
	}

	/**
	 * Moves cc sprites out of dropPool into hudLayer, each given e(-99), then calls hudLayer.ac
	 * once after all are added.
	 */
	void addHiddenSprites(int cc)
	{
		for(int i=0;i<cc;i++)
		{
			org.andengine.c.f.d c = (org.andengine.c.f.d) dropPool.d();
			c.e(-99);
			hudLayer.b((org.andengine.c.b_2) c);
		}
		hudLayer.ac();
	}
	
	/**
	 * Tile counts come from camera.g() and camera.h() divided by 200; every tile gets the same
	 * grey and odd columns get b(true), as on the level floor.
	 */
	void buildFloor() {
		for(int col=0;col<camera.g()/200;col++)
		{
			for(int row=0;row<camera.h()/200;row++)
			{
				org.andengine.c.f.d tile = new org.andengine.c.f.d(0
						+ col * 200, row * 200,
						game.gameDecals2Region0, vertexBufferObjectManager);
				tile.a(0.29411766f, 0.29411766f, 0.29411766f);
				if(col%2==1)
					tile.b(true);
				backgroundLayer.b((org.andengine.c.b_2) tile);
			}
		}
	}

	void buildExitIndicator(){
		// The hud layer gets g(false) before either branch adds sprites to it.
		hudLayer.g(false);
		// bonusLevels holds zero-based level indices. Normal levels get two black shade sprites at
		// b_(0.7f), the right one starting one pixel before the left one's P() plus am(). Bonus
		// levels get a single frame sprite on a hud layer given e(-90).
		if (!gameState.bonusLevels.contains(levelIndex))
		{
			leftShade = new org.andengine.c.f.d(-1, -1,
				   GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager) {
				@Override
				protected void a_(org.andengine.opengl.d.d pGLState,
						org.andengine.b.a.b pCamera) {
					// Both shade subclasses call pGLState.d() after the base a_ and pGLState.e()
					// before the base b, so each change is paired around the sprite's own drawing.
					super.a_(pGLState, pCamera);
					pGLState.d();
				}
	
				@Override
				protected void b(org.andengine.opengl.d.d pGLState,
						org.andengine.b.a.b pCamera) {
					pGLState.e();
					super.b(pGLState, pCamera);
				}
			};
			leftShade.b(GameResources.getInstance().camera.g()/2,
					GameResources.getInstance().camera.h() + 4);
			rightShade = new org.andengine.c.f.d(
					leftShade.P() + leftShade.am() - 1, -1,
					GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager) {
				@Override
				protected void a_(org.andengine.opengl.d.d pGLState,
						org.andengine.b.a.b pCamera) {
					super.a_(pGLState, pCamera);
					pGLState.d();
				}
	
				@Override
				protected void b(org.andengine.opengl.d.d pGLState,
						org.andengine.b.a.b pCamera) {
					pGLState.e();
					super.b(pGLState, pCamera);
				}
			};
			rightShade.b(GameResources.getInstance().camera.g()/2+4,
					GameResources.getInstance().camera.h() + 4);
			rightShade.b(true);
			rightShade.a(new org.andengine.g.d.a(0, 0, 0));
			leftShade.a(new org.andengine.g.d.a(0, 0, 0));
			rightShade.b_(0.7f);
			leftShade.b_(0.7f);
			hudLayer.b((org.andengine.c.b_2) rightShade);
			hudLayer.b((org.andengine.c.b_2) leftShade);
		}
		else
		{
			leftShade = new org.andengine.c.f.d(-3, -3,
					   game.frameRegion, vertexBufferObjectManager) {
					@Override
					protected void a_(org.andengine.opengl.d.d pGLState,
							org.andengine.b.a.b pCamera) {
						super.a_(pGLState, pCamera);
						pGLState.d();
					}

					@Override
					protected void b(org.andengine.opengl.d.d pGLState,
							org.andengine.b.a.b pCamera) {
						pGLState.e();
						super.b(pGLState, pCamera);
					}
				};
				leftShade.b(camera.g()
						+ 6, camera.h() + 6);
				hudLayer.e(-90);
				hudLayer.b((org.andengine.c.b_2)leftShade);
		}
	}

	/**
	 * Frames the grid with four corner pieces and straight pieces between them. The inner length
	 * of each side is width-2 or height-2 cells, covered in runs of five cells plus one clipped
	 * piece for the leftover cells. For width 23 that is 21 inner cells: 4 full pieces and a
	 * clipped piece of 1 cell, 50 pixels.
	 */
	void buildBorderWalls() {
		org.andengine.c.f.d topLeft = new org.andengine.c.f.d(-8, -8,
				game.gameDecalsRegion4, vertexBufferObjectManager);
		// Right and bottom corners sit at the last cell's pixel offset, (width-1)*50 and
		// (height-1)*50; left and top corners sit at -8.
		float widthBehindWall = (levelMap.width - 1) * 50;
		org.andengine.c.f.d topRight = new org.andengine.c.f.d(widthBehindWall, -8,
				game.gameDecalsRegion4, vertexBufferObjectManager);
		topRight.b(true);
		
		float heightBehindWall = (levelMap.height - 1) * 50;

		org.andengine.c.f.d bottomLeft = new org.andengine.c.f.d(-8, heightBehindWall,
				game.gameDecalsRegion4, vertexBufferObjectManager);
		bottomLeft.g(true);
		
		org.andengine.c.f.d bottomRight = new org.andengine.c.f.d(
				widthBehindWall,
				heightBehindWall,
				game.gameDecalsRegion4, vertexBufferObjectManager);
		bottomRight.b(true,true);

		int numHorizontalTiles = (levelMap.width - 2) / 5;
		int numVerticalTiles = (levelMap.height - 2) / 5;

		int clippedWidth = (levelMap.width - 2) % 5;
		int clippedHeight = (levelMap.height - 2) % 5;

		// Lines the bottom pieces up with the bottom corners: their y plus gameDecalsRegion5.g()
		// equals the corners' y plus gameDecalsRegion4.g().
		float horizontalOffsetTotal = heightBehindWall
				+ game.gameDecalsRegion4.g()
				- game.gameDecalsRegion5.g();

		// Top and bottom pieces start at x 50, past the corner cell, and advance by
		// gameDecalsRegion5.f() each.
		for (int a = 0; a < numHorizontalTiles; a++) {
			org.andengine.c.f.d topWall = new org.andengine.c.f.d(a
					* game.gameDecalsRegion5.f() + 50, -8, game.gameDecalsRegion5, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
				};
			org.andengine.c.f.d bottomWall = new org.andengine.c.f.d(a
					* game.gameDecalsRegion5.f() + 50,
					horizontalOffsetTotal,
					game.gameDecalsRegion5, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
			};
			bottomWall.g(true);
			wallLayer.b(bottomWall);
			wallLayer.b(topWall);
		}

		// The same alignment for the right side, built from widthBehindWall instead of
		// heightBehindWall.
		float verticalOffsetTotal = game.gameDecalsRegion4.g()
				+ widthBehindWall
				- game.gameDecalsRegion5.g();
		// Vertical pieces use e(0f, 0f) and k(-90), and their y starts one gameDecalsRegion5.f()
		// step further down than the horizontal x, at 50 + (b+1) * f().
		for (int b = 0; b < numVerticalTiles; b++) {
			org.andengine.c.f.d leftWall = new org.andengine.c.f.d(-8,
					50 + (b + 1)
							* game.gameDecalsRegion5.f(),
					game.gameDecalsRegion5, vertexBufferObjectManager);
			leftWall.e(0f, 0f);
			leftWall.k(-90);
			leftWall.d(true);
			
			org.andengine.c.f.d rightWall = new org.andengine.c.f.d(
					verticalOffsetTotal,
					50 + (b + 1)
							* game.gameDecalsRegion5.f(),
					game.gameDecalsRegion5, vertexBufferObjectManager);
			rightWall.e(0f, 0f);			
			rightWall.k(-90);
			rightWall.g(true);
			rightWall.d(true);
			
			wallLayer.b(leftWall);
			wallLayer.b(rightWall);
		}

		// The leftover horizontal cells get a sub-region of the same texture cut to
		// clippedWidth*50 pixels, placed right after the last full piece on top and bottom.
		if (clippedWidth > 0) {
			org.andengine.opengl.c.d.d horizontalClippedRegion = new org.andengine.opengl.c.d.d(game.gameDecalsPacker.a(),
					game.gameDecalsRegion5.d(),
					game.gameDecalsRegion5.e(),
					clippedWidth * 50,
					game.gameDecalsRegion5.g());
			org.andengine.c.f.d clippedHeightWallTop = new org.andengine.c.f.d(
					50 + numHorizontalTiles
							* game.gameDecalsRegion5.f(), -8,
					horizontalClippedRegion, vertexBufferObjectManager) ;
			org.andengine.c.f.d clippedWidthWallBottom = new org.andengine.c.f.d(
					50 + numHorizontalTiles
							* game.gameDecalsRegion5.f(),
					horizontalOffsetTotal, horizontalClippedRegion, vertexBufferObjectManager);
			clippedWidthWallBottom.g(true);
			wallLayer.b(clippedHeightWallTop);
			wallLayer.b(clippedWidthWallBottom);
		}

		// Leftover vertical cells get a sub-region clippedHeight*50 long, placed at the y of the
		// last row, (height-1)*50, on both sides.
		if (clippedHeight > 0) {
			org.andengine.opengl.c.d.d verticalClippedRegion = new  org.andengine.opengl.c.d.d(
					game.gameDecalsPacker.a(),
					game.gameDecalsRegion5.d(),
					game.gameDecalsRegion5.e(),
					clippedHeight * 50,
					game.gameDecalsRegion5.g());
			org.andengine.c.f.d clippedWidthWallLeft = new org.andengine.c.f.d(-8,
					(levelMap.height - 1) * 50,
					verticalClippedRegion, vertexBufferObjectManager);
			clippedWidthWallLeft.e(0f, 0f);			
			clippedWidthWallLeft.k(-90);
				
			org.andengine.c.f.d clippedHeightWallRight = new org.andengine.c.f.d(
					verticalOffsetTotal,
					(levelMap.height - 1) * 50,
					verticalClippedRegion, vertexBufferObjectManager);
			clippedHeightWallRight.e(0f, 0f);
			clippedHeightWallRight.k(-90);
			clippedHeightWallRight.g(true);
			wallLayer.b(clippedWidthWallLeft);
			wallLayer.b(clippedHeightWallRight);
		}
		wallLayer.b(topLeft);
		wallLayer.b(topRight);
		wallLayer.b(bottomLeft);
		wallLayer.b(bottomRight);
	}

	/**
	 * Registers one handler per tag, parses the level file and then finishes the grid in an order
	 * that matters. Deferred boxes are placed first, then placeBoxes runs through
	 * configureLevelDifficulty, then deferred creatures, then items, the key and bombers.
	 * Creatures are placed only after both box passes have written levelMap.boxes.
	 */
	private void loadLevel(int levelID) {		
		boolean  keyPlaced = false;
		
		//boxes and creatures without a fixed position are placed after the grid has been prepared
		final List<org.andengine.c.b_2> deferredEntities = new ArrayList<org.andengine.c.b_2>();
		final List<GameItemType> itemsToPlace = new ArrayList<GameItemType>();
		
		// Handlers run in the order tags appear in the file.
		final org.andengine.g.g.b levelLoader =new org.andengine.g.g.b();
		
		// Creates the grid, so this tag must come before any BLOCK or BOX tag, whose handlers
		// write into levelMap.
		levelLoader.a("level", new org.andengine.g.g.a() {
			@Override
			public org.andengine.c.b_2 a(String pTagName, Attributes pAttributes) {
				int width = d_2.c(pAttributes, "width");
				int height = d_2.c(pAttributes, "height");
				levelMap = new BlockGrid(width, height);
				return null;
			}

		});

		// X and Y are pixels; the cell index is pixel divided by 50, so a block at X 150, Y 100
		// marks walls[3][2].
		levelLoader.a("BLOCK", new org.andengine.g.g.a() {
			@Override
			public org.andengine.c.b_2 a(String pTagName, Attributes pAttributes) {
				int x = d_2.c(pAttributes, "X");
				int y = d_2.c(pAttributes, "Y");
				String blockType = d_2.a(pAttributes, "BLOCKTYPE");
				org.andengine.c.f.d block = null;

				// BLOCKTYPE must be NORMAL, HORIZONTAL or VERTICAL; the lines after use block
				// unconditionally.
				if (blockType.equals("NORMAL")) {
					block = new org.andengine.c.f.d(x, y, game.mapRegion1, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
				} else if (blockType.equals("HORIZONTAL")) {
					block = new org.andengine.c.f.d(x, y, game.mapRegion0, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
				} else if (blockType.equals("VERTICAL")) {
					block = new org.andengine.c.f.d(x, y, game.mapRegion2, vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else
						
							super.c(pGLState, pCamera);
						}
					};
				}
				
				levelMap.walls[(int) (block.P() / 50f)][(int) (block
						.Q() / 50f)]= true;
				blockLayer.b(block);
				return block;
			}
		});
		
		//boxes
		levelLoader.a("BOX", new org.andengine.g.g.a() {
			@Override
			public org.andengine.c.b_2 a(String pTagName, Attributes pAttributes) {
				int x = d_2.c(pAttributes, "X");
				int y = d_2.c(pAttributes, "Y");
				// Both names go through Enum.valueOf, so a name missing from Cell.State or
				// CellType throws IllegalArgumentException during parsing. EMPTY boxes use
				// mapAnimation1 and filled ones mapAnimation2.
				String boxType = d_2.a(pAttributes, "BOXTYPE");
				String contentType = d_2.a(pAttributes, "CONTENTTYPE");
						Box box = null;
				if (contentType.equals("EMPTY"))
					box = new Box(
							new Cell(Cell.State.valueOf(boxType),
									CellType.valueOf(contentType), x, y),
							game.mapAnimation1, vertexBufferObjectManager){
								@Override
								protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
									if (aD  > pCamera.k()
											+ pCamera.g() / 2 ||
											aD + aQ  < pCamera.k()
													- pCamera.g() / 2 ||
											aE  > pCamera.l()
													+ pCamera.h() / 2 ||
													aE + aR  < pCamera.l()
															- pCamera.h() / 2) {
										
									} else
								
									super.c(pGLState, pCamera);
								}
					};
				else
					box = new Box(
							new Cell(Cell.State.valueOf(boxType),
									CellType.valueOf(contentType), x, y),
							game.mapAnimation2, vertexBufferObjectManager){
								@Override
								protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
									if (aD  > pCamera.k()
											+ pCamera.g() / 2 ||
											aD + aQ  < pCamera.k()
													- pCamera.g() / 2 ||
											aE  > pCamera.l()
													+ pCamera.h() / 2 ||
													aE + aR  < pCamera.l()
															- pCamera.h() / 2) {
										
									} else
								
									super.c(pGLState, pCamera);
								}
					};
				// A box with a negative P() or Q() has no fixed cell yet. It is not marked in the
				// grid but is added to deferredEntities and placed at random after parsing.
				if (box.P() >= 0 && box.Q() >= 0)
					levelMap.boxes[(int) (box.P() / 50f)][(int) (box
							.Q() / 50f)] = true;
				else
					deferredEntities.add(box);
				boxLayer.b(box);
				return box;
			}
		});

		//pre-defined game items types
		levelLoader.a("GAMEITEM", new org.andengine.g.g.a() {
			@Override
			public org.andengine.c.b_2 a(String pTagName, Attributes pAttributes) {
				// Only the type is recorded here; no position is read from the tag.
				String itemType = d_2.a(pAttributes, "GAMEITEMTYPE");
				itemsToPlace.add(GameItemType
						.valueOf(itemType));
				return null;
			}
		});

		// A PLAYER tag only creates the player and returns null. Any other type becomes a creature
		// in creatureLayer, deferred for random placement only when both X and Y are negative.
		levelLoader.a("CREATURE", new org.andengine.g.g.a() {
			@Override
			public org.andengine.c.b_2 a(String pTagName, Attributes pAttributes) {
				String creatureType = d_2.a(pAttributes, "CREATURETYPE");
				String creatureSubtype = d_2.a(pAttributes, "CREATURESUBTYPE");
				int x = d_2.c(pAttributes, "X");
				int y = d_2.c(pAttributes, "Y");

				BombThat creature = null;
				if(CharacterType.valueOf(creatureType)==CharacterType.PLAYER)
					createPlayer(x, y);
				else {
					creature = BombThat.create(x, y,
							CharacterType.valueOf(creatureType), creatureSubtype);
					creatureLayer.b(creature);
					if(x<0 && y<0)
						deferredEntities.add(creature);
				}
				if(CharacterType.valueOf(creatureType)==CharacterType.POISONERGUY)
					hasPoisoner = true;
				// Records each non-player type once, in order of first appearance, for the
				// tutorial pages.
				if(CharacterType.valueOf(creatureType)!=CharacterType.PLAYER && !creatureTypesOnLevel.contains(CharacterType.valueOf(creatureType)))
					creatureTypesOnLevel.add(CharacterType.valueOf(creatureType));
				
				return creature;
			}
		});

		// Load the level.
		
		try {
			// The file name uses levelID, which is gameState.currentLevel + 1. An IOException is
			// only printed, so loading continues with whatever was parsed.
			levelLoader.a(activity.getAssets(), "levels/" + levelID + ".dat");
		} catch (IOException e) {			
			e.printStackTrace();
		}
		
		// Deferred boxes are placed by drawing random cells until one is neither blocked nor
		// occupied by the player. The loop keeps drawing, so it relies on at least one such cell
		// existing.
		for(org.andengine.c.b_2 entity : deferredEntities)
		{
			if(Box.class.isInstance(entity))
			{
				boolean placed = false;
				Box box = (Box)entity;
				while(!placed)
				{
					int column = random.nextInt(levelMap.width);
					int row = random.nextInt(levelMap.height);
					if(!levelMap.isBlocked(column, row) && !player.occupies(column,row))
					{
						// The box's y is the row's top plus 50 minus box.an(), and the cell is
						// marked in levelMap.boxes so later passes avoid it.
						box.d(column * 50, row * 50+50-box.an());
						levelMap.boxes[column][row]=true;
						placed = true;
					}
				}				
			}	
		}

		// Adds the random boxes for this level on top of the file's boxes, before deferred
		// creatures choose cells.
		configureLevelDifficulty();
		
		for (org.andengine.c.b_2 entity : deferredEntities) {
			if (BombThat.class.isInstance(entity)) {
				boolean placed = false;
				BombThat bt = (BombThat) entity;
				while (!placed) {
					int column = random.nextInt(levelMap.width);
					int row = random.nextInt(levelMap.height);
					if (!levelMap.isBlocked(column, row)
							&& !player.occupies(column, row)) {
						// Creatures use the plain cell origin, without the an() offset the boxes
						// get.
						bt.d(column * 50, row * 50);
						placed = true;
					}
				}
			}
		}		
		
		// placeGameItems leaves at least one EMPTY box without a linked item whenever there was
		// one to begin with, which the key loop below depends on.
		placeGameItems();
		// Draws random boxes until one is EMPTY and unlinked, then places a KeyChest there
		// targeting a KEY power-up. The key does not call setLinked, so that box still passes the
		// filter in spawnBomberCreatures.
		while(!keyPlaced)
		{
			int index = random.nextInt(boxLayer.Z());
			Box box = (Box) boxLayer.f(index);
			if (box.boxCell.cellType == CellType.EMPTY
					&& box.linked == null) {
				KeyChest key = new KeyChest(box.P(), box.Q());
				key.setTarget(PowerUp.createPowerUp(key.P(), key.Q(), 
						GameItemType.KEY));
				keyLayer.b(key);
				keyPlaced = true;
			}
		}
		// Bombers are hidden last, so they only go into boxes with no linked item.
		spawnBomberWave();
		// Both lists are local to this call, and the parse and placement work ends with an
		// explicit collection request.
		itemsToPlace.clear();
		deferredEntities.clear();
		System.gc();
	}

	/**
	 * Chooses box density per 1-based level: placeBoxes(fraction of free cells, percent chance of
	 * Cell state index 1, number of bomb boxes). Level 5 fills 70 percent of free cells, gives
	 * each box a 20 percent chance of state 1 and makes 2 of them bomb boxes.
	 */
	void configureLevelDifficulty()
	{
		switch(levelIndex + 1)
		{
			case 1:
				placeBoxes(0.4f,0, 0);
			break;
			case 2:
				placeBoxes(0.4f,0,0);
			break;
			case 3:
				placeBoxes(0.4f,5,0);
			break;
			case 4:
				placeBoxes(0.4f,20,0);
			break;
			case 5:
				placeBoxes(0.7f,20,2);
			break;
			case 6:
				placeBoxes(0.5f,20,5);
			break;
			case 7:
				placeBoxes(0.7f,20,10);
			break;
			case 8:
				placeBoxes(0.6f,20,5);
			break;
			case 9:
				placeBoxes(0.6f,20,5);
			break;
			case 10:
				placeBoxes(0.6f,20,5);
			break;
			case 11:
				placeBoxes(0.6f,20,5);
			break;
			case 12:
				placeBoxes(0.6f,20,5);
			break;
			case 13:
				placeBoxes(0.6f,20,8);
			break;
			case 14:
				placeBoxes(0.6f,20,5);
			break;
			case 15:
				placeBoxes(0.6f,20,5);
			break;
			case 16:
				placeBoxes(0.6f,20,0);
			break;
			case 17:
				placeBoxes(0.6f,20,5);
			break;
			case 18:
				placeBoxes(0.6f,20,5);
			break;
			case 19:
				placeBoxes(0.6f,20,5);
			break;
			case 20:
				placeBoxes(0.6f,20,5);
			break;
			case 21:
				placeBoxes(0.6f,20,5);
			break;
			case 22:
				placeBoxes(0.6f,20,5);
			break;
			case 23:
				placeBoxes(0.6f,20,5);
			break;
			case 24:
				placeBoxes(0.6f,20,5);
			break;
			case 25:
				placeBoxes(0.6f,20,5);
			break;
			
			default:
				placeBoxes(0.6f,20,5);
			break;
		}
	}
	
	/**
	 * Levels 13 and 25 hide bombers in half of the eligible boxes. Every other level above 3 uses
	 * 13 percent, since both default branches pass 0.13f, and levels 1 to 3 get none. With 40
	 * eligible boxes at 0.13 that is (int)5.2 = 5 bombers.
	 */
	void spawnBomberWave()
	{
		switch(levelIndex + 1)
		{
			case 13:
				spawnBomberCreatures(0.5f);
			break;
			case 25:
				spawnBomberCreatures(0.5f);
			break;
			
			default:
				if(levelIndex+1>13)
					spawnBomberCreatures(0.13f);
					else if(levelIndex+1>3)
						spawnBomberCreatures(0.13f);
			break;
		}		
	}
	
	/**
	 * Fills a share of the free inner cells with boxes. Bomb boxes come first, then plain EMPTY
	 * ones. Each chosen cell is removed from coords, so no cell gets two boxes.
	 */
	void placeBoxes(float probablity, int chance, int bombsCount)
	{
		// Only inner cells are candidates: indices 1 to width-2 and 1 to height-2, skipping
		// blocked cells and the player's cell.
		List<Point> coords = new ArrayList<>();
		for(int i=1;i<levelMap.width-1;i++)
		{
			for(int j=1;j<levelMap.height-1;j++)
			{
				if(!levelMap.isBlocked(i, j) && !player.occupies(i,j))	
			        coords.add(new Point(i, j));
			}
		}
		// Truncated share: 100 free cells at 0.6 gives 60 boxes in total, bomb boxes included.
		int freeBlocks = (int)(coords.size()*probablity);
		// Bomb content is drawn uniformly from this list, which gains BUBBLES from level index 29
		// and SNOW from index 40.
		List<CellType> bombTypes = new ArrayList<>();
		bombTypes.add(CellType.BOMB);
		bombTypes.add(CellType.BOMBPOISON);
		bombTypes.add(CellType.BOMBRED);
		if(levelIndex>=29)
			bombTypes.add(CellType.BUBBLES);
		if(levelIndex>=40)
			bombTypes.add(CellType.SNOW);
		
		// Each bomb box also uses up one of freeBlocks. If bombsCount exceeds freeBlocks, the
		// count goes negative and the plain-box loop adds nothing. With 60 and 5 bombs, 5 bomb
		// boxes and 55 empty boxes are placed.
		while( bombsCount> 0 && coords.size()>0) {
			int k = game.random.nextInt(coords.size());
			int s=0;
			// chance is a percentage: rolls 0 to 99 below it select Cell.State.values()[1],
			// otherwise values()[0], so the order of that enum decides the result.
			if(game.random.nextInt(100)<chance)
				s=1;
			Point p = coords.get(k);
			// Cell coordinates are passed in pixels, p.x*50 and p.y*50, matching the BOX tag
			// handler.
			Box box = new Box(new Cell(Cell.State.values()[s],
					bombTypes.get(game.random.nextInt(bombTypes.size())),
					p.x*50, p.y*50),
					game.mapAnimation2,
					vertexBufferObjectManager){
						@Override
						protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
							if (!entitiesEnabled || aD  > pCamera.k()
									+ pCamera.g() / 2 ||
									aD + aQ  < pCamera.k()
											- pCamera.g() / 2 ||
									aE  > pCamera.l()
											+ pCamera.h() / 2 ||
											aE + aR  < pCamera.l()
													- pCamera.h() / 2) {
								
							} else						
							super.c(pGLState, pCamera);
						}
			};
			coords.remove(k);

			boxLayer.b(box);
			levelMap.boxes[p.x][p.y] = true;
			bombsCount--;
			freeBlocks--;
		}
		while( freeBlocks> 0 && coords.size()>0) {
			int k = game.random.nextInt(coords.size());
			int s=0;
			if(game.random.nextInt(100)<chance)
				s=1;
			Point p = coords.get(k);
			Box box = new Box(new Cell(Cell.State.values()[s],
					CellType.EMPTY,
					p.x*50, p.y*50),
					game.mapAnimation1, vertexBufferObjectManager){
				@Override
				protected void c(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
					if (!entitiesEnabled || aD  > pCamera.k()
							+ pCamera.g() / 2 ||
							aD + aQ  < pCamera.k()
									- pCamera.g() / 2 ||
							aE  > pCamera.l()
									+ pCamera.h() / 2 ||
									aE + aR  < pCamera.l()
											- pCamera.h() / 2) {
						
					} else						
					super.c(pGLState, pCamera);
				}
			};
			coords.remove(k);

			boxLayer.b(box);
			levelMap.boxes[p.x][p.y] = true;
			freeBlocks--;
		}
		
	}
	
	/**
	 * Builds a random list of item types, trims it to fit the eligible boxes, and links one item
	 * to each chosen box. Eligible boxes are EMPTY ones with no linked item. Each
	 * random.nextInt(100) < N test is an N percent roll.
	 */
	void placeGameItems()
	{
		List<Box> emptyBoxes = new ArrayList<Box>();
		List<GameItemType> gameItemTypes = new ArrayList<GameItemType>();

		for (int i = 0; i < boxLayer.Z(); i++) {
			Box box = (Box) boxLayer.f(i);
			if (box.boxCell.cellType == CellType.EMPTY
					&& box.linked == null) {
				emptyBoxes.add(box);				
			}
		}
		
		//check and place
		if(player.health<3)			
			gameItemTypes.add(GameItemType.HEALTH);
		// Health is guaranteed when the player has fewer than 3 health, and two more 50 percent
		// rolls can add up to two extra.
		if(random.nextInt(100)<50)			
			gameItemTypes.add(GameItemType.HEALTH);
		if(random.nextInt(100)<50)			
			gameItemTypes.add(GameItemType.HEALTH);
		
		// Bombs and range each get a 50 percent roll while below 3, plus an unconditional 33
		// percent roll.
		if(player.maxBombs<3 && random.nextInt(100)<50)			
			gameItemTypes.add(GameItemType.MAXBOMBS);
		if(random.nextInt(100)<33)			
			gameItemTypes.add(GameItemType.MAXBOMBS);
		
		if(player.bombRange<3 && random.nextInt(100)<50)			
			gameItemTypes.add(GameItemType.RANGE);
		if(random.nextInt(100)<33)			
			gameItemTypes.add(GameItemType.RANGE);
		
		// Speed counts steps of 5 above 75: speed 95 is step 4, below 6, so a 60 percent roll
		// applies, followed by the plain 33 percent roll.
		if(((int)player.speed-75)/5<6 && random.nextInt(100)<60)			
			gameItemTypes.add(GameItemType.SPEED);
		if(random.nextInt(100)<33)			
			gameItemTypes.add(GameItemType.SPEED);

		//bonus
		if (gameState.bonusLevels.contains(levelIndex)) {
			// Bonus levels add 0, 1 or 2 LATERN items.
			int count = random.nextInt(3);
			for(int i=0;i<count;i++)
				gameItemTypes.add(GameItemType.LATERN);
		}		
		//bat
		if(levelIndex>2 && random.nextInt(100)<35)
			gameItemTypes.add(GameItemType.BAT);
		//3d-glasses
		if(levelIndex>2 && random.nextInt(100)<35)
			gameItemTypes.add(GameItemType.GLASSES3D);
		//wings
		if(levelIndex>5 && random.nextInt(100)<35)
			gameItemTypes.add(GameItemType.WINGS);
		
		
		//red and poison bombs
		if(levelIndex>3)
		{
			// From level index 4 onward, three independent 50 percent rolls each add a red bomb;
			// poison bombs follow the same pattern from index 7.
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBRED);
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBRED);
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBRED);
		}
		if(levelIndex>6)
		{
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBPOISON);
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBPOISON);
			if(random.nextInt(100)<50)
				gameItemTypes.add(GameItemType.BOMBPOISON);
		}
		
		//poison/healer
		for(int i=0;i<creatureLayer.Z();i++)
		{
			// Poison creatures placed in any way also turn on bandages, not only the POISONERGUY
			// tag seen in the file.
			if(PoisonEnemy.class.isInstance((BombThat)creatureLayer.f(i)))
				hasPoisoner=true;
		}
		// Bandages appear only when hasPoisoner is set, with 80 and 50 percent rolls.
		if(hasPoisoner && random.nextInt(100)<80)			
			gameItemTypes.add(GameItemType.BANDAGE);
		if(hasPoisoner && random.nextInt(100)<50)			
			gameItemTypes.add(GameItemType.BANDAGE);
		
		// Item types are dropped at random until there are fewer types than empty, unlinked
		// boxes, so one box is left for the key. Each box then receives at most one item.
		while (gameItemTypes.size() > 0 && emptyBoxes.size() <= gameItemTypes.size())
			gameItemTypes.remove(game.random.nextInt(gameItemTypes
					.size()));
		// Always takes the first remaining type and a random eligible box, then removes both, so
		// each box receives at most one item. Types are recorded once each for the tutorial pages.
		while (gameItemTypes.size() > 0) {
			int c = game.random.nextInt(emptyBoxes.size());
			Box box = emptyBoxes.get(c);
			box.setLinked(PowerUp.createPowerUp(
					box.P(), box.Q(), 
					gameItemTypes.get(0)
			));
			if(!itemTypesOnLevel.contains(gameItemTypes.get(0)))
				itemTypesOnLevel.add(gameItemTypes.get(0));
			gameItemTypes.remove(0);
			emptyBoxes.remove(c);
		}	
	}
	
	
	
	/**
	 * Hides BOMBER creatures in a share of the EMPTY, unlinked boxes. The share is truncated:
	 * (int)(size * chance). Because that never exceeds the list size for chance up to 1, nextInt
	 * always gets a positive bound. Each box gets a creature via setVictim and leaves the list.
	 */
	void spawnBomberCreatures(float chance)
	{
		BombThat creature;
		List<Box> emptyBoxes = new ArrayList<Box>();
		for (int i = 0; i < boxLayer.Z(); i++) {
			Box box = (Box) boxLayer.f(i);
			if (box.boxCell.cellType == CellType.EMPTY
					&& box.linked == null) {
				emptyBoxes.add(box);				
			}
		}
		
		int num2Place = (int)(emptyBoxes.size()*chance);
		
		while (num2Place>0) {
			int c = game.random.nextInt(emptyBoxes.size());			
			Box box = emptyBoxes.get(c);
			creature = BombThat.create(box.P(), 
					box.Q(),
					CharacterType.BOMBER," ");
			box.setVictim(creature);
			emptyBoxes.remove(c);
			num2Place--;
		}
	}
	
	
	/**
	 * Places the stick at x 12 and 12 above engine.f().h() minus the base region's g(). Its
	 * callback maps each report to a single direction.
	 */
	private void createJoystick() {
		joystick = new org.andengine.b.a.a.a.c(12, engine.f()
				.h() - game.controlBaseRegion.g() - 12, engine.f(),
				game.controlBaseRegion, game.controlKnobRegion,
				0.01f, vertexBufferObjectManager,
				new org.andengine.b.a.a.a.b.a() {

					@Override
					public void a(
							org.andengine.b.a.a.a.b pControl,
							float pValueX, float pValueY) {
						// Vertical input has priority. A diagonal with any nonzero pValueY only moves
						// up or down, and 0,0 moves nothing.
						if (pValueY < 0) {
							player.moveDown();
						} else if (pValueY > 0) {
							player.moveUp();
						} else if (pValueX > 0) {
							player.moveRight();
						} else if (pValueX < 0) {
							player.moveLeft();
						}
					}
				});

		joystick.c().b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		joystick.c().b_(0.4f);		
		joystick.c().g(0, 128);
		joystick.c().m(1.25f);
		joystick.f().m(1.25f);

		// Called once the stick is configured, before createMainScene attaches it.
		joystick.g();

		// This second control listener is created but not stored or registered anywhere in the
		// shown code.
		new org.andengine.b.a.a.a.a() {
			@Override
			public void a(org.andengine.b.a.a.a.b pControl,
					float pValueX, float pValueY) {
				if (pValueY < -0.2f) {
					player.moveDown();
				} else if (pValueY > 0.2f) {
					player.moveUp();
				} else if (pValueX > 0.2f) {
					player.moveRight();
				} else if (pValueX < -0.2f) {
					player.moveLeft();
				}
			}
		};
		

	}

	/**
	 * Handles touches on the three bomb counter groups in mainScene. Code 1 calls onInit on the
	 * touched group's aa() child when the group has children, then falls to return false. Code 2
	 * dims every non-empty group except the touched one and returns true. Codes 3 and 4 return
	 * true, anything else false.
	 */
	private void createTouchHandler() {
		touchHandler = new org.andengine.c.d.b() {
			@Override
			public boolean a(org.andengine.e.b.a_2 event,
					org.andengine.c.d.d touched, float offsetX,
					float offsetY) {
				boolean handled=true;
				switch(event.e())
				{
				case 1:
					if(mainScene.leftBombs.Z()>0)
						if(touched==mainScene.leftBombs)
							((BombCounter)mainScene.leftBombs.aa()).onInit();
					if(touched==mainScene.centerBombs)
						if(mainScene.centerBombs.Z()>0)
							((BombCounter)mainScene.centerBombs.aa()).onInit();
					if(touched==mainScene.rightBombs)
						if(mainScene.rightBombs.Z()>0)
							((BombCounter)mainScene.rightBombs.aa()).onInit();
					
					break;
				// dimLeft gets 0.85f as its second value while the centre and right groups get
				// 0.65f.
				case 2:
					if(mainScene.leftBombs.Z()>0)
						if(touched!=mainScene.leftBombs)
							mainScene.dimLeft(0.8f, 0.85f);
					if(mainScene.centerBombs.Z()>0)
						if(touched!=mainScene.centerBombs)
							mainScene.dimCenter(0.8f, 0.65f);
					if(mainScene.rightBombs.Z()>0)
						if(touched!=mainScene.rightBombs)
							mainScene.dimRight(0.8f, 0.65f);
					return handled;
				case 3:
				case 4:
					return handled;
				default:
					break;
				}
				return false;
			}
		};
	}
	/**
	 * Needs joystick and player to exist, so it runs after createJoystick and loadLevel; the touch
	 * handler is created here because it reads mainScene's counter groups.
	 */
	private void createMainScene() {
		mainScene = new TouchScene();
		mainScene.b(joystick);

		createTouchHandler();
		
		mainScene.a(touchHandler);
		mainScene.a(player);
		
		mainScene.fpsText.m(0.5f);
		mainScene.ac();
	}
	
	/**
	 * Linear scan of bombLayer comparing cells; every child of bombLayer must be a FuseBomb for
	 * the cast to hold.
	 */
	public static boolean hasBombAt(int column, int row) {		
		boolean has = false;
		if (bombLayer.Z() > 0) {
			for (int q = 0; q < bombLayer.Z(); q++) {
				if (((FuseBomb) bombLayer.f(q)).getColumn() == column
						&& ((FuseBomb) bombLayer.f(q)).getRow() == row) {					
					has = true;
					break;
				}
			}
		}
		return has;
	}
	
	/**
	 * One bomb per cell: placement fails and returns false when any bomb already sits there.
	 * Normal bombs come from bombPool and use the player's current bombRange, and detonateBomb
	 * later returns them to the pool.
	 */
	public static boolean placeBomb(int column, int row)
	{
		if (!hasBombAt(column, row)) {
			mainScene.pressBomb(BombKind.BOMB);			
			shakeEffect.c();
			
			player.a(shakeEffect);
			
			final FuseBomb bomb = bombPool.d();
			bomb.spawn(column * 50, row * 50, 4, player.bombRange);
			bombLayer.b(bomb);
			GameResources.getInstance().bombPlaceSound.e();
			return true;
		}
		return false;
	}
	
	/**
	 * Red bombs are new FuseBombs, not pooled, whose explode override sends them through
	 * explodeRedBomb instead of the normal blast.
	 */
	public static boolean placeRedBomb(int column, int row)
	{
		if (!hasBombAt(column, row)) {
			mainScene.pressBomb(BombKind.BOMBRED);
			shakeEffect.c();			
			player.a(shakeEffect);
			final FuseBomb bomb = new FuseBomb(column*50,row*50 ,GameResources.getInstance().bombRegion3,GameResources.getInstance().vertexBufferObjectManager,4, 4){
				@Override
				public void explode() {
					explodeRedBomb(this);
				}
			};			
			bombLayer.b(bomb);
			GameResources.getInstance().bombPlaceSound.e();
			return true;
		}
		return false;
	}
	
	/**
	 * Poison bombs are also created fresh; their explode override releases a poison cloud through
	 * explodePoisonBomb.
	 */
	public static boolean placePoisonBomb(int column, int row)
	{
		if (!hasBombAt(column, row)) {
			mainScene.pressBomb(BombKind.BOMBPOISON);
			player.a(shakeEffect);
			
			final FuseBomb bomb = new FuseBomb(column*50,row*50 ,GameResources.getInstance().bombRegion2,GameResources.getInstance().vertexBufferObjectManager, 4, 2){
				@Override
				public void explode() {
					explodePoisonBomb(this);
				}
			};
			
			bombLayer.b(bomb);
			GameResources.getInstance().bombPlaceSound.e();
			return true;
		}
		return false;
	}
	
	/**
	 * Starts the red blast at the bomb's cell, then wraps the bomb's removal in a Runnable passed
	 * to the engine instead of removing it inline.
	 */
	static void explodeRedBomb(final FuseBomb bomb)
	{				
		explodeAt(bomb.getColumn(), bomb.getRow(), bomb.range);
						
		GameResources.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance().levelScene.b((org.andengine.c.d.d) bomb);
				bombLayer.c(bomb);
			}
		});
	}
	
	
	static void explodeAt(int startX, int startY, int range)
	{
		explodeCell(startX, startY, range,true, Direction.NONE);
	}
	
	/**
	 * Starts a blast in one cell. Range 0 or a wall cell does nothing. The centre cell, or any
	 * cell without a box, gets a spreading flame trail. A non-centre box cell gets a single box
	 * flame.
	 */
	static void explodeCell(int startX, int startY,
			int range, boolean isCenter, Direction dir){
		if (range > 0 && !levelMap.walls[startX][startY]) {
			if (isCenter
					|| !levelMap.boxes[startX][startY])
				spawnFlameTrail(
						startX * 50,startY * 50,range, dir);
			else
				spawnFlameSprite(startX*50, startY*50, dir);
		}
	}
	
	/**
	 * Before spreading the blast, bomb BOMB is selected again when the first counter is gone or
	 * holds fewer bombs than player.maxBombs. The bomb goes back to bombPool in an engine
	 * Runnable, after e_() when M() is not null.
	 */
	static void detonateBomb(final FuseBomb bomb)
	{		
		if (mainScene.leftBombs.Z() <= 0) {
			mainScene.selectBomb(BombKind.BOMB);
		} else {
			if (player.maxBombs > ((BombCounter) mainScene.leftBombs
					.f(0)).count)
				mainScene.selectBomb(BombKind.BOMB);
		}
		
		spreadBlast(bomb.getColumn(), bomb.getRow(), bomb.range);
		GameResources.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				bombLayer.c(bomb);			
				if (bomb.M() == null)
					bombPool.c(bomb);
				else {
					bomb.e_();
					bombPool.c(bomb);
				}
			}
		});
	}

	/**
	 * Range 0 only puts smoke on the bomb's cell. Otherwise each Direction value sends a ray of up
	 * to range cells: a free cell gets smoke and the ray goes on, a box cell gets a box flame and
	 * the ray stops there, and a wall stops it with no effect.
	 */
	static void spreadBlast(int cellCol,int cellRow, int range)
	{
		if(range==0)
		{
			spawnSmoke(cellCol*50, cellRow*50, Direction.NONE);
			if(!pendingSounds.contains(GameResources.getInstance().bombExplodeSound))
				pendingSounds.add(GameResources.getInstance().bombExplodeSound);
			return;
		}
		// NONE sets stopped but still runs the cell test once with zero offsets, so its pass is
		// what covers the bomb's own cell.
		for(Direction d : Direction.values())
		{
			int xb = 0;
			int yb = 0;
			boolean stopped = false;
			// Example, range 3 to the right with a box two cells away: smoke at +1, box flame at
			// +2, nothing at +3.
			for (int i = 1; i <= range && !stopped; i++) {
				switch (d) {
				case NONE: {
					stopped = true;
					break;
				}
				case UP:
					yb = -1 * i;
					break;
				case DOWN:
					yb = 1 * i;
					break;
				case LEFT:
					xb = -1 * i;
					break;
				case RIGHT:
					xb = 1 * i;
					break;
				default:
					break;
				}
				
				// Indices are not bounds-checked, so the rays rely on wall cells in the grid
				// stopping them before they leave the array.
				if (!levelMap.walls[cellCol + xb][cellRow
						+ yb]) {
					if (!levelMap.boxes[cellCol + xb][cellRow
							+ yb]) {
						spawnSmoke((cellCol + xb)*50, (cellRow + yb)*50, d);
					} else {
						spawnFlameSprite((cellCol + xb)*50, (cellRow + yb)*50, d);
						stopped = true;
					}
				} else {
					stopped = true;
				}
			}
		}
		// Queued at most once; the per-frame handler in initLevel plays and clears it.
		if(!pendingSounds.contains(GameResources.getInstance().bombExplodeSound))
			pendingSounds.add(GameResources.getInstance().bombExplodeSound);
	}
	
	
	/**
	 * Angle by ray direction: DOWN 180, LEFT -90, RIGHT 90, UP and NONE 0. The explosion is offset
	 * 8 pixels up and left of the cell and given 80 through es.a.
	 */
	static void spawnFlameSprite(float pX, float pY, Direction dir)
	{
		float rot=0;
		switch(dir){		
		case DOWN:
			rot=180;
		break;
		case LEFT:
			rot=-90;
		break;
		case RIGHT:
			rot=90;
		break;
		default:
		break;
		}
		BoxExplosion es = new BoxExplosion(pX-8, pY-8
				,GameResources.getInstance().boxExplosionAnimation, GameResources.getInstance().vertexBufferObjectManager);
		es.k(rot);
		LevelScene.explosionLayer.b(es);
		es.a(80);
	}
	
	static void spawnSmoke(float pX, float pY, Direction dir)
	{
		float rot=0;
		switch(dir){		
		case DOWN:
			rot=180;
		break;
		case LEFT:
			rot=-90;
		break;
		case RIGHT:
			rot=90;
		break;
		default:
		break;
		}
		
	    // Smoke comes from smokePool, which the constructor replaces each level, and uses the same
	    // angles with 45 through es.a.
	    Smoke es = smokePool.d();
		es.a(pX-8, pY-8);
		es.k(rot);
		LevelScene.explosionLayer.b(es);
		es.a(45);
	}
	

	static void explodePoisonBomb(final FuseBomb bomb)
	{		
		spawnPoisonCloud(bomb.getColumn(), bomb.getRow(), bomb.range);			
		
		GameResources.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				SceneManager.getInstance()
				.levelScene.b((org.andengine.c.d.d) bomb);
				bombLayer.c(bomb);				
			}
		});
	}
	
	/**
	 * The cloud comes from PoisonEnemy.cloudPool, is offset 7 pixels from the cell origin, gets
	 * the bomb's range and queues the poison sound at most once per frame.
	 */
	static void spawnPoisonCloud(int cellX,int cellY, int range)
	{
		PoisonCloud pb = (PoisonCloud) PoisonEnemy.cloudPool.d();
		pb.a(true,true);
		pb.a(range);
		pb.d(cellX * 50 -7, cellY * 50 -7);
		LevelScene.sparkLayer.b(pb);
		pb.a(80L);
		
		//
		if(!pendingSounds.contains(GameResources.getInstance().poisonSound))
			pendingSounds.add(GameResources.getInstance().poisonSound);
	}
	
	
	
	/**
	 * The CellExplosion subclass runs spreadBlast from the cell of pX, pY whenever its a(long) is
	 * called. The call to es.a(60) at the end therefore spreads the blast immediately. For pX 150,
	 * (int)pX/50 gives column 3.
	 */
	static void spawnFlameTrail(final float pX,
			final float pY, final int reach, final Direction dir) {
		float rot=0;
		switch(dir){
		case DOWN:
			rot=180;
		break;
		case LEFT:
			rot=-90;
		break;
		case RIGHT:
			rot=90;
		break;
		default:
		break;
		}
		
		Smoke es = new CellExplosion(pX-8, pY-8
				,GameResources.getInstance().explosionAnimation, GameResources.getInstance().vertexBufferObjectManager, pX, pY, reach, dir){					
			@Override
			public void a(long pDuration) {
				LevelScene.spreadBlast((int)pX/50, (int)pY/50, reach);
				super.a(pDuration);				
			}
		};
		es.k(rot);
		LevelScene.explosionLayer.b(es);
		es.a(60);
		
	}

	
	
	/**
	 * Every living character standing in the cell, the player and each creature, takes one hit of
	 * the effect.
	 */
	public static void hitCell(int column, int row, FuseBomb.Effect effect)
	{
		// Dead characters are skipped, so a corpse left in its cell takes no further hits.
		if (!player.dead && player.getCellX() == column && player.getCellY() == row)
			player.takeHit(effect, 1);
		for (int i = 0; i < creatureLayer.Z(); i++) {
			BombThat creature = (BombThat) creatureLayer.f(i);
			if (!creature.dead && creature.getCellX() == column && creature.getCellY() == row)
				creature.takeHit(effect, 1);
		}
	}
	
	/**
	 * What a blast sprite does to its cell: the characters in it are hit, a box in it is triggered
	 * and a bomb in it goes off.
	 */
	public static void blastCell(int column, int row)
	{
		hitCell(column, row, FuseBomb.Effect.EXPLOSION);
		// Boxes are gathered first, because an exploding box detaches itself from the layer.
		List<Box> boxes = new ArrayList<Box>();
		// Boxes are matched by passing the cell's middle point to a_, for example (125, 75) for
		// column 2, row 1.
		for (int i = 0; i < boxLayer.Z(); i++) {
			Box box = (Box) boxLayer.f(i);
			if (box.a_(column * 50 + 25, row * 50 + 25))
				boxes.add(box);
		}
		for (Box box : boxes)
			box.trigger();
		// Bombs in the cell are only flagged as triggered here; nothing else happens to them in
		// this method.
		for (int i = 0; i < bombLayer.Z(); i++) {
			FuseBomb bomb = (FuseBomb) bombLayer.f(i);
			if (bomb.getColumn() == column && bomb.getRow() == row)
				bomb.triggered = true;
		}
	}
	
	/**
	 * NONE and any other value map to NONE.
	 */
	static Direction oppositeDirection(Direction dir)
	{
		switch (dir) {
		case UP:
			return Direction.DOWN;
		case DOWN:
			return Direction.UP;
		case LEFT:
			return Direction.RIGHT;
		case RIGHT:
			return Direction.LEFT;
		default:
			return Direction.NONE;
		}
	}
	
	/**
	 * Called when the pause or tutorial dialog opens; resumeCreatures is its counterpart, called
	 * as those dialogs close.
	 */
	public static void stopCreatures()
	{
		for(int i=0;i<creatureLayer.Z();i++)
			((BombThat)creatureLayer.f(i)).onSpawn();			
	}
	public static void resumeCreatures()
	{
		for(int i=0;i<creatureLayer.Z();i++)
			((BombThat)creatureLayer.f(i)).onLand();
	}
	
	@Override
	public void enableSound() {
		// Rechecks the saved setting, so calling this while sound is off leaves it off;
		// disableSound acts unconditionally.
		if(gameState.soundOn)
		{
			GameResources.getInstance().engine.k().a(1);
			for(int i=0;i<creatureLayer.Z();i++)
				((BombThat)creatureLayer.f(i)).soundManager.a(1);
		}			
	}

	@Override
	public void disableSound() {
		
		GameResources.getInstance().engine.k().a(0);
		
		for(int i=0;i<creatureLayer.Z();i++)
			((BombThat)creatureLayer.f(i)).soundManager.a(0);		
	}

	/**
	 * Like enableSound, only acts when the music setting is on.
	 */
	@Override
	public void enableMusic() {
		if(gameState.musicOn)
		{
			GameResources.getInstance().engine.l().a(1);
		}		
	}

	@Override
	public void disableMusic() {
		GameResources.getInstance().engine.l().a(0);
	}
	
	/**
	 * What the back key calls on whichever dialog is open; see onBackKeyPressed.
	 */
	public interface Dismissable {

		void close();
	}
	
	/**
	 * Shown by showStats when a level is won. It fades in the background, drops the stars panel,
	 * counts the score up in animateStars, then slides the button panels into view. The next panel
	 * appears unless this is the last level, in which case the panel with the soon button appears.
	 * Panels start at y -500 or -400 and slide to slideOffset.
	 */
	class LevelCompleteDialog extends org.andengine.c.d.a_2 implements
			Dismissable {
		c_2 particleSystem;
		org.andengine.c.b.a.d particleShape = new org.andengine.c.b.a.d(25, 25, 1,1);
		org.andengine.c.b.b.f<org.andengine.c.f.d> particleBlendInitializer = new org.andengine.c.b.b.f<org.andengine.c.f.d>(
				GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		org.andengine.c.b.b.k<org.andengine.c.f.d> particleColorInitializer = new org.andengine.c.b.b.k<org.andengine.c.f.d>(0, 0, 0, 0);
		org.andengine.c.b.b.a<org.andengine.c.f.d> particleVelocityInitializer = new org.andengine.c.b.b.a<org.andengine.c.f.d>(-150, 150, -80, -150);
		org.andengine.c.b.b.i<org.andengine.c.f.d> particleRotationInitializer = new org.andengine.c.b.b.i<org.andengine.c.f.d>(-180, 180);
		org.andengine.c.b.b.j<org.andengine.c.f.d> particleScaleInitializer = new org.andengine.c.b.b.j<org.andengine.c.f.d>(1,1);
		org.andengine.c.b.c.d<org.andengine.c.f.d> particleExpireModifier = new org.andengine.c.b.c.d<org.andengine.c.f.d>(1);
		org.andengine.c.b.c.f<org.andengine.c.f.d> particleColorModifier = new org.andengine.c.b.c.f<org.andengine.c.f.d>(
				0.5f, 1f, 1, 0);
		org.andengine.c.b.c.a<org.andengine.c.f.d> particleAlphaModifier = new org.andengine.c.b.c.a<org.andengine.c.f.d>(
				0.5f, 1f, 1, 0);
		
		
		org.andengine.c.f.d  nextButton,replayButton, menuButton, soonButton;
		/**
		 * Number already written to scoreText during the count-up.
		 */
		int shownCount=0;
		org.andengine.c.f.d nextPanel, panel, secondPanel, scoreBox, titlePanel, starsPanel,
				starEmitter, maxBombsPanel,
				speedPanel, rangePanel, healthPanel;
		org.andengine.c.c.b background;
		org.andengine.c.g.b_2 scoreText;
		org.andengine.c.g.b_2 maxBombsDeltaLabel, speedDeltaLabel, rangeDeltaLabel, healthDeltaLabel;
		float slideOffset = -30;
		public LevelCompleteDialog(org.andengine.b.a.b pCamera) {
			super(pCamera);
			this.g(false);

			background = new org.andengine.c.c.b(0, 0, game.camera.g(),
					game.camera.h(), game.vertexBufferObjectManager);
			background.a(org.andengine.g.d.a.b_3);
			background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			background.b_(0);

			panel = new org.andengine.c.f.d(0 + 90, -500, game.gameDecalsRegion14, game.vertexBufferObjectManager);
			panel.e(5, 0);

			// Code 1 plays the button sound, saves game state and returns to level selection;
			// every event is still passed on to the base handler.
			menuButton = new org.andengine.c.f.d(-60, panel.an()-20,
					game.buttonRegion15, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						
						GameResources.getInstance().gameState
						.save(true, true);
						SceneManager.getInstance().returnToLevelChoose(
								LevelScene.this.engine);
					}
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}

			};
			
			org.andengine.c.g.b_2 menuButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"MENU", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							menuButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			menuButtonLabel.m(0.85f);
			menuButton.b(menuButtonLabel);
			menuButton.k(5);
			
			nextPanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() - 120, -500, game.gameDecalsRegion14, game.vertexBufferObjectManager);
			nextPanel.e(5, 0);
			
			secondPanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() - 120, -500, game.gameDecalsRegion14, game.vertexBufferObjectManager);
			secondPanel.e(5, 0);
			
			replayButton = new org.andengine.c.f.d(-60, panel.an()-100,
					game.buttonRegion20, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						// Replay loads gameState.currentLevel again, the level that was just
						// played.
						SceneManager.getInstance().loadLevel(LevelScene.this.engine,
								game.gameState.currentLevel);
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}

			};
			
			org.andengine.c.g.b_2 replayButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"REPLAY", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							replayButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());

			replayButtonLabel.m(0.7f);
			replayButton.b(replayButtonLabel);
			replayButton.k(-3);
			
			
			nextButton = new org.andengine.c.f.d(-60, nextPanel.an()-20,
					game.buttonRegion7, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						
						// Saves before currentLevel is incremented, then loads the level at the
						// new index.
						GameResources
						.getInstance().gameState
						.save(true, true);
						
						GameResources.getInstance().gameState.currentLevel++;
						SceneManager.getInstance().loadLevel(LevelScene.this.engine,
								GameResources.getInstance().gameState.currentLevel);
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};

			org.andengine.c.g.b_2 nextButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"NEXT", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							nextButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());

			nextButtonLabel.m(0.9f);
			nextButton.b(nextButtonLabel);
			nextButton.k(3);
			
			// Reacts to every touch event, not just code 1: it calls af on its first child and
			// gives it a fresh o modifier.
			soonButton = new org.andengine.c.f.d(-60, nextPanel.an()-20, game.buttonRegion6,
					vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					soonButton.f(0)
							.af();
					soonButton.f(0).a(
							new org.andengine.c.a.o(0.75f, 0.5f, 1f,
									org.andengine.g.i.a.d.a()));
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};

			org.andengine.c.g.b_2 soonButtonLabel = new org.andengine.c.g.b_2(
					0,
					-4,
					GameResources.getInstance().erwinStrokedFont40,
					"soon", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							soonButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());

			soonButtonLabel.m(0.9f);
			soonButton.b(soonButtonLabel);
			soonButton.k(5);

			secondPanel.b(soonButton);

			starsPanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() / 2 - 80, -400, game.gameDecalsRegion14,
					game.vertexBufferObjectManager);
			starsPanel.e(50, 0);
			starsPanel.b(new org.andengine.c.f.d(150, 0, game.gameDecalsRegion14,
					game.vertexBufferObjectManager));

			titlePanel = new org.andengine.c.f.d(-game.infoRegion0.f() / 2 + 80,
					starsPanel.an() - 80, game.infoRegion0, game.vertexBufferObjectManager);

			org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(
					0,
					33,
					GameResources.getInstance().erwinStrokedFont40,
					"LEVEL COMPLETE", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							titlePanel.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			text.m(0.9f);
			titlePanel.b(text);

			// Starts with n(0f) and receives its modifier only after the stars panel has finished
			// moving, in showStats.
			starEmitter = new org.andengine.c.f.d(24, 20, game.infoRegion2, vertexBufferObjectManager);
			starEmitter.n(0f);

			// Children of scoreBox are added in this order: scoreFrame, scoreText, particleSystem.
			// animateStars reaches one of them by index 2.
			scoreBox = new org.andengine.c.f.d(titlePanel.am() / 2 - game.gameDecalsRegion17.f()+5, 120,
					GameResources.getInstance().gameDecalsRegion17, GameResources.getInstance().vertexBufferObjectManager);
			final org.andengine.c.f.d scoreFrame = new org.andengine.c.f.d(0, 0,
					GameResources.getInstance().gameDecalsRegion19, GameResources.getInstance().vertexBufferObjectManager);
			scoreFrame.b_(0);
			scoreFrame.e(3);
			scoreBox.b(scoreFrame);
			scoreText = new org.andengine.c.g.b_2(scoreBox.am() + 7,
					0,
					GameResources.getInstance().erwinStrokedFont40Highlight, "0123456789", 10,
					GameResources.getInstance().activity.n());
			scoreText.a("0");
			scoreBox.b(scoreText);

			maxBombsPanel = new org.andengine.c.f.d(80, 200,
					game.strokeSmallRegion11, vertexBufferObjectManager);
			
			speedPanel = new org.andengine.c.f.d(maxBombsPanel.P() + 75, 200,
					game.strokeSmallRegion6, vertexBufferObjectManager);
			rangePanel = new org.andengine.c.f.d(speedPanel.P() + 75, 200,
					game.strokeSmallRegion12, vertexBufferObjectManager);
			healthPanel = new org.andengine.c.f.d(rangePanel.P() + 75, 200,
					game.strokeSmallRegion8, vertexBufferObjectManager);
			
			titlePanel.b(scoreBox);
			titlePanel.b(maxBombsPanel);
			titlePanel.b(speedPanel);
			titlePanel.b(rangePanel);
			titlePanel.b(healthPanel);
			
			titlePanel.b(starEmitter);			

			// The particle system starts with a(false) and is switched to a(true) once the score
			// count finishes.
			particleSystem = new c_2(particleShape, 9, 9, 60, GameResources.getInstance().gameDecalsRegion18, GameResources.getInstance().vertexBufferObjectManager);
			particleSystem.a(particleBlendInitializer);
			particleSystem.a(particleColorInitializer);
			particleSystem.a(particleRotationInitializer);
			particleSystem.a(particleVelocityInitializer);
			particleSystem.a(particleScaleInitializer);
			particleSystem.a(particleExpireModifier);
			particleSystem.a(particleAlphaModifier);
			particleSystem.a(particleColorModifier);
			particleSystem.a(false);
			particleSystem.d(true);
			particleSystem.e(-1);
			scoreBox.b(particleSystem);
			scoreBox.ac();

			panel.b(menuButton);
			panel.b(replayButton);
			
			nextPanel.b(nextButton);
			
			starsPanel.b(titlePanel);
			
			b((org.andengine.c.b_2) background);

			b((org.andengine.c.b_2) starsPanel);
			
			b((org.andengine.c.b_2) panel);
			b((org.andengine.c.b_2) secondPanel);
			b((org.andengine.c.b_2) nextPanel);

			a((org.andengine.c.d.d) menuButton);
			a((org.andengine.c.d.d) replayButton);
			a((org.andengine.c.d.d) nextButton);
			a((org.andengine.c.d.d) soonButton);

			panel.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
					new org.andengine.c.a.m(1f, -2f, 2f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(1f, 2f, -2f,
							org.andengine.g.i.a.j.a()))));
			nextPanel.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
					new org.andengine.c.a.m(0.8f, -2f, 2f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(0.8f, 2f, -2f,
							org.andengine.g.i.a.j.a()))));
		}

		/**
		 * Moves scoreBox 11 pixels left when the score has more than two characters, such as
		 * "100". Restarts the win music on the UI thread from position 0. Then adds a delta label
		 * to each stat panel. Positive deltas show "+n" in the Secondary font, negative ones show
		 * "-n" in the Accent font, and zero shows "+0" in the plain font.
		 */
		public void showStats() {			
			if(mainScene.counterText.g().length()>2)
				scoreBox.i(scoreBox.P()-11);
			
			GameResources.getInstance().winSound.e();
			
			MainActivity.showInterstitial(false);
			
			game.activity.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					if (game.winThemeMusic.k())
						game.winThemeMusic.f();
					if (game.winThemeMusic.l().getCurrentPosition() != 0) {
						game.winThemeMusic.a(0);
					}
					
					game.winThemeMusic.e();
				}
			});
			background.a(new org.andengine.c.a.a(1.5f, 0, 0.8f));
			// The stars panel's move ends by starting starEmitter's modifier, whose end in turn
			// runs animateStars, so the count-up waits for both.
			starsPanel.a(new org.andengine.c.a.k(1, starsPanel.Q(), -70,
					org.andengine.g.i.a.k.a()) {
				@Override
				protected void a(org.andengine.c.b_2 pEntity) {
					starEmitter.a(new org.andengine.c.a.o(1f, 1f, 1f, 1, 0) {
						@Override
						protected void a(org.andengine.c.b_2 pEntity) {
							animateStars();

							super.a(pEntity);
						}
					});
					super.a(pEntity);
				}
			});

			int delta = (0 + player.maxBombs - gameState.startMaxBombs);
			String t = String.valueOf(delta);
			if (delta > 0) {
				String tt = String.valueOf("+" + delta);
				maxBombsDeltaLabel = new org.andengine.c.g.b_2(25, 30,
						GameResources.getInstance().erwinStrokedFont20Secondary, tt, tt.length(), vertexBufferObjectManager);
			} else if (delta < 0)
				maxBombsDeltaLabel = new org.andengine.c.g.b_2(25, 30,
						GameResources.getInstance().erwinStrokedFont20Accent, t, t.length(), vertexBufferObjectManager);
			else {
				String tt = String.valueOf("+" + delta);
				maxBombsDeltaLabel = new org.andengine.c.g.b_2(25, 30,
						GameResources.getInstance().erwinStrokedFont20, tt, tt.length(), vertexBufferObjectManager);
			}
			maxBombsPanel.b(maxBombsDeltaLabel);
			
			
			
			// Speed is compared in steps of 5 above 75 with Java integer division. Starting at 85
			// (step 2) and ending at 95 (step 4) shows "+2".
			delta = ((int)player.speed - 75)/5 - (gameState.startSpeed - 75)/5;
			t = String.valueOf(delta);
			if (delta > 0) {
				String tt = String.valueOf("+" + delta);
				speedDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Secondary, tt, tt.length(), vertexBufferObjectManager);
			} else if (delta < 0)
			{
				speedDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Accent, t, t.length(), vertexBufferObjectManager);
			} else {
				
				String tt = String.valueOf("+" + delta);
				speedDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20, tt, tt.length(), vertexBufferObjectManager);
			}
			speedPanel.b(speedDeltaLabel);
			
			
			
			delta = (0 + player.bombRange - gameState.startRange);
			t = String.valueOf(delta);
			
			if (delta > 0) {
				String tt = String.valueOf("+" + delta);
				rangeDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Secondary, tt, tt.length(), vertexBufferObjectManager);
			} else if (delta < 0)
				rangeDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Accent, t, t.length(), vertexBufferObjectManager);
			else {
				String tt = String.valueOf("+" + delta);
				rangeDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20, tt, tt.length(), vertexBufferObjectManager);
			}
			rangePanel.b(rangeDeltaLabel);
					
			delta = (0 + player.health - gameState.startHealth);
			t = String.valueOf(delta);
			if (delta > 0) {
				String tt = String.valueOf("+" + delta);
				healthDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Secondary, tt, tt.length(), vertexBufferObjectManager);
			} else if (delta < 0)
				healthDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20Accent, t, t.length(), vertexBufferObjectManager);
			else {
				String tt = String.valueOf("+" + delta);
				healthDeltaLabel = new org.andengine.c.g.b_2(30, 30,
						GameResources.getInstance().erwinStrokedFont20, tt, tt.length(), vertexBufferObjectManager);
			}
			healthPanel.b(healthDeltaLabel);
			
			// Clears the camera link before this dialog is set on the current scene.
			camera.a((org.andengine.b.a.a.a_2) null);
			SceneManager.getInstance().getCurrentScene().a(this, false, true, true);
		}

		/**
		 * Parses mainScene.counterText with Integer.parseInt, so the text must be digits only. For
		 * k above 0 a delay of 1.5/k seconds repeats k times, each step showing one more, so the
		 * count always takes about 1.5 seconds; k 30 steps every 0.05 seconds. Zero skips the
		 * count and slides the panels at once.
		 */
		public void animateStars() {
			int k = Integer.parseInt(mainScene.counterText
					.g().toString());
			if (k > 0) {
				//count the score up one by one
				
				scoreText.a(new org.andengine.c.a.h(
						new org.andengine.c.a.c(1.5f / k) {
						@Override
						protected void a(org.andengine.c.b_2 pEntity) {
							scoreText.a(String.valueOf(shownCount + 1));
							shownCount++;
							super.a(pEntity);
						}
					}, k) {
						@Override
						protected void a(org.andengine.c.b_2 pEntity) {
							// Runs once, after the last repetition.
							particleSystem.a(true);
							
							scoreBox.f(2).a(
									new org.andengine.c.a.p(new org.andengine.c.a.a(0.2f,
											scoreBox.f(2).X(),
											1f), new org.andengine.c.a.a(0.2f, 1f,
											0f)));

							// Levels below hiddenLevelCount - 1 show the NEXT panel; the last one
							// shows the soon panel. Both slides start from nextPanel.Q(), which
							// equals secondPanel's starting y since both are created at -500.
							if (levelIndex < gameState.hiddenLevelCount - 1)
								nextPanel.a(new org.andengine.c.a.k(0.75f, nextPanel.Q(),
										slideOffset, org.andengine.g.i.a.k
										.a()));
							else
								secondPanel.a(new org.andengine.c.a.k(0.75f, nextPanel
										.Q(), slideOffset, org.andengine.g.i.a.k
												.a()));
							panel.a(new org.andengine.c.a.k(0.75f, panel.Q(),
									slideOffset, org.andengine.g.i.a.k.a()));
							super.a(pEntity);
						}
					});

			} else {				
				if (levelIndex < gameState.hiddenLevelCount - 1)
					nextPanel.a(new org.andengine.c.a.k(0.75f, nextPanel.Q(),
							slideOffset, org.andengine.g.i.a.k.a()));
				else
					secondPanel.a(new org.andengine.c.a.k(0.75f, nextPanel.Q(),
							slideOffset, org.andengine.g.i.a.k.a()));
				panel.a(new org.andengine.c.a.k(0.75f, panel.Q(),
						slideOffset, org.andengine.g.i.a.k.a()));
			}
		}

		/**
		 * Back key on this dialog goes to level selection.
		 */
		@Override
		public void close() {
			SceneManager.getInstance().returnToLevelChoose(LevelScene.this.engine);
		}
	}
	
	/**
	 * Shown through showDialog on failure. showMessage fades the background in, slides the panels
	 * down and fades in the given text. Its MENU and REPLAY buttons act on event code 1 only.
	 */
	private class FailDialog extends org.andengine.c.d.a_2 implements
	Dismissable {
		
		org.andengine.c.g.b_2 messageText;
		float slideOffset = -30;
		org.andengine.c.f.d nextPanel, panel, menuButton, replayButton, messagePanel, 
		titlePanel, iconSprite;
		

		org.andengine.c.c.b background;
		public FailDialog(org.andengine.b.a.b pCamera) {
			super(pCamera);
			this.g(false);
			background = new org.andengine.c.c.b(0, 0, game.camera.g(),
					game.camera.h(), game.vertexBufferObjectManager);
			background.a(org.andengine.g.d.a.b_3);
			background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			background.b_(0);
			
			panel = new org.andengine.c.f.d(0 + 90, -500, game.gameDecalsRegion14, game.vertexBufferObjectManager);
			panel.e(5, 0);

			menuButton = new org.andengine.c.f.d(-60, panel.an()-20,
					game.buttonRegion15, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						SceneManager.getInstance().returnToLevelChoose(LevelScene.this.engine);						
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}

			};
			
			org.andengine.c.g.b_2 menuButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"MENU", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							menuButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			menuButtonLabel.m(0.85f);
			menuButton.b(menuButtonLabel);
			menuButton.k(5);
			nextPanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() - 100, -500, game.gameDecalsRegion14, game.vertexBufferObjectManager);
			nextPanel.e(5, 0);
			replayButton = new org.andengine.c.f.d(-60, panel.an()-20,
					game.buttonRegion20, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						SceneManager.getInstance().loadLevel(LevelScene.this.engine, game.gameState.currentLevel);						
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}

			};
			
			org.andengine.c.g.b_2 replayButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"REPLAY", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							replayButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			replayButton.b(replayButtonLabel);
			replayButtonLabel.m(0.7f);
			replayButton.k(-3);			
			
			messagePanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() / 2 - 50, -400, game.gameDecalsRegion14,
					game.vertexBufferObjectManager);
			messagePanel.e(50, 0);
			messagePanel.b(new org.andengine.c.f.d(100, 0, game.gameDecalsRegion14,
					game.vertexBufferObjectManager));
			titlePanel = new org.andengine.c.f.d(-70,
					messagePanel.an() - 20, game.buttonRegion10, game.vertexBufferObjectManager);
			
			org.andengine.c.g.b_2 titleButtonLabel = new org.andengine.c.g.b_2(
					0,
					12,
					GameResources.getInstance().erwinStrokedFont40,
					"YOU FAILED", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							titlePanel.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			
			
			
			titlePanel.b(titleButtonLabel);			
			
			// Holds at most 20 characters, the capacity given here, and starts with b_(0) until
			// showMessage fades it in.
			messageText = new org.andengine.c.g.b_2(
					0,
					70,
					GameResources.getInstance().erwinStrokedFont40,
					"YOU FAILED", 20,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							pCamera.g(),
							org.andengine.g.b_2.CENTER),
							GameResources.getInstance().activity.n());
			messageText.b_(0);
			messageText.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Uses only a third of the region's g() value, cutting a strip from the top of the
			// region.
			org.andengine.opengl.c.d.d subTextureRegion = new org.andengine.opengl.c.d.d(game.gameDecalsRegion14
					.c(), game.gameDecalsRegion14.d(), game.gameDecalsRegion14.e(),
					game.gameDecalsRegion14.f(), game.gameDecalsRegion14.g()/3);
			iconSprite = new org.andengine.c.f.d(50,
					messagePanel.an(), subTextureRegion,
					game.vertexBufferObjectManager);
			
			panel.b(menuButton);
			nextPanel.b(replayButton);
			messagePanel.b(iconSprite);
			messagePanel.b(titlePanel);
			
			b((org.andengine.c.b_2) background);
			b((org.andengine.c.b_2) messagePanel);
			b((org.andengine.c.b_2) messageText);
			b((org.andengine.c.b_2) panel);
			b((org.andengine.c.b_2) nextPanel);
			a((org.andengine.c.d.d) menuButton);
			a((org.andengine.c.d.d) replayButton);

			messagePanel.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
					new org.andengine.c.a.m(1.5f, -4f, 4f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(1.5f, 4f, -4f,
							org.andengine.g.i.a.j.a()))));

			iconSprite.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
					new org.andengine.c.a.m(1.5f, 7f, -7f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(1.5f, -7f, 7f,
							org.andengine.g.i.a.j.a()))));
			panel.a(new org.andengine.c.a.h( new org.andengine.c.a.p(
					new org.andengine.c.a.m(1f, -2f, 2f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(1f, 2f, -2f,
							org.andengine.g.i.a.j.a()))));
			nextPanel.a(new org.andengine.c.a.h( new org.andengine.c.a.p(
					new org.andengine.c.a.m(0.8f, -2f, 2f,
							org.andengine.g.i.a.j.a()),
					new org.andengine.c.a.m(0.8f, 2f, -2f,
							org.andengine.g.i.a.j.a()))));
		}

		/**
		 * The message panel moves to -100 while the button panels move to slideOffset, all over
		 * 1.5 seconds.
		 */
		public void showMessage(String text) {
			messageText.a(text);
			MainActivity.showInterstitial(false);
			GameResources.getInstance().failSound.e();
			background.a(new org.andengine.c.a.a(1f, 0, 0.7f));
			panel.a(new org.andengine.c.a.k(1.5f, panel.Q(), slideOffset, org.andengine.g.i.a.k.a()));
			messagePanel.a(new org.andengine.c.a.k(1.5f, messagePanel.Q(), -100, org.andengine.g.i.a.k.a()));
			nextPanel.a(new org.andengine.c.a.k(1.5f, nextPanel.Q(), slideOffset, org.andengine.g.i.a.k.a()));
			messageText.a(new org.andengine.c.a.a(1f, 0, 1f));

			LevelScene.this.camera.a((org.andengine.b.a.a.a_2) null);
			SceneManager.getInstance().getCurrentScene()
					.a(this, false, false, true);
			MainActivity.showInterstitial(false);
		}

		/**
		 * return to menu
		 */
		@Override
		public void close() {
			SceneManager.getInstance().returnToLevelChoose(LevelScene.this.engine);
		}
	}

	/**
	 * Opened by the back key or showPauseDialog. show stops the creatures, sets this dialog on the
	 * level scene and slides both panels from -500 to slideY. resume slides them back and, once
	 * the left panel arrives, clears the dialog, returns the camera to mainScene and resumes the
	 * creatures.
	 */
	class PauseDialog extends org.andengine.c.d.a_2 implements
	Dismissable {
		public PauseDialog(org.andengine.b.a.b pCamera) {
			super(pCamera);
			this.g(false);
			background = new org.andengine.c.c.b(0, 0, game.camera.g(),
					game.camera.h(), game.vertexBufferObjectManager);
			background.a(org.andengine.g.d.a.b_3);
			background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			background.b_(0);
			// The swing modifier fields declared below the constructor are still set before this
			// body runs, since Java runs field initializers first; slideX and slideY are 0 until
			// these lines.
			slideX = 75;
			slideY = -100;			

			leftPanel = new org.andengine.c.f.d(slideX, slideY, game.gameDecalsRegion14,
					game.vertexBufferObjectManager);
			final org.andengine.c.f.d l1 = new org.andengine.c.f.d(0, leftPanel.an()- 3,
					game.gameDecalsRegion14, game.vertexBufferObjectManager);
			final org.andengine.c.f.d l2 = new org.andengine.c.f.d(70,
					0,
					game.gameDecalsRegion14, game.vertexBufferObjectManager);
			final org.andengine.c.f.d l3 = new org.andengine.c.f.d(70,
					leftPanel.an()-3,
					game.gameDecalsRegion14, game.vertexBufferObjectManager);			
			leftPanel.b(l1);
			leftPanel.b(l2);
			leftPanel.b(l3);			
			
			rightPanel = new org.andengine.c.f.d(GameResources.getInstance().camera.g() - 100, slideY, game.gameDecalsRegion14,
					game.vertexBufferObjectManager);
			final org.andengine.c.f.d topLine = new org.andengine.c.f.d(0, rightPanel.an()- 3,
					game.gameDecalsRegion14, game.vertexBufferObjectManager);
			rightPanel.b(topLine);
			
			replayButton = new org.andengine.c.f.d(-30, 280, game.buttonRegion20,
					game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						SceneManager.getInstance().loadLevel(LevelScene.this.engine, game.gameState.currentLevel);
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			org.andengine.c.g.b_2 replayButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"REPLAY", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							replayButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			replayButtonLabel.m(0.7f);
			replayButton.b(replayButtonLabel);
			replayButton.k(-3);
			
			menuButton = new org.andengine.c.f.d(-35, leftPanel.an()-30,
					game.buttonRegion15, game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						SceneManager.getInstance().returnToLevelChoose(LevelScene.this.engine);						
					}					
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			org.andengine.c.g.b_2 menuButtonLabel = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"MENU", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							menuButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			menuButtonLabel.m(0.85f);
			menuButton.b(menuButtonLabel);
			menuButton.k(5);
			playButton = new org.andengine.c.f.d(-30, 360, game.buttonRegion7,
					game.vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Code 1 resumes the game and returns true without calling the base handler;
					// every other code is passed on.
					if (pSceneTouchEvent.e() == 1) {
						GameResources.getInstance().buttonSound.e();
						resume();
					} else
						return super.a(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
					return true;
				}
			};
			org.andengine.c.g.b_2 playButtonTitle = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"PLAY", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							playButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			playButton.b(playButtonTitle);
			playButton.k(-8);
			pauseIconButton = new org.andengine.c.f.d(-game.closeRegion.f() / 2 +10, rightPanel.an()-50,
					game.closeRegion, vertexBufferObjectManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// This button reacts to event code 0, not 1, and opens the options scene over
					// the pause dialog.
					if (pSceneTouchEvent.e() == 0) {
						SceneManager.getInstance().optionsScene
								.animateIn(PauseDialog.this);
						GameResources.getInstance().buttonSound.e();
					}
					return super.a(pSceneTouchEvent,
							pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			pauseIconButton.k(4);
			pauseIconButton.m(0.8f);
			
			
			
			rightPanel.e(5, 0);
			leftPanel.e(45, 0);
			b((org.andengine.c.b_2) background);
			b((org.andengine.c.b_2) leftPanel);
			b((org.andengine.c.b_2) rightPanel);

			leftPanel.b(menuButton);
			leftPanel.b(replayButton);			
			leftPanel.b(playButton);
			rightPanel.b(pauseIconButton);
			
			a((org.andengine.c.d.d) menuButton);
			a((org.andengine.c.d.d) replayButton);			
			a((org.andengine.c.d.d) playButton);
			a((org.andengine.c.d.d) pauseIconButton);
		}

		public void show() {
			MainActivity.showInterstitial(false);
			stopCreatures();
			LevelScene.this.camera.a((org.andengine.b.a.a.a_2) null);
			SceneManager.getInstance().levelScene
					.a(this, false, true, true);
			// The same two swing modifier instances are applied on every show.
			leftPanel.a(swingModifier);
			rightPanel.a(swingModifierAlt);			
			leftPanel.a(new org.andengine.c.a.k(0.5f, -500, slideY,
					org.andengine.g.i.a.k.a()));
			rightPanel.a(new org.andengine.c.a.k(0.5f, -500, slideY,
					org.andengine.g.i.a.k.a()));			
			background.a(new org.andengine.c.a.a(0.3f, 0, 0.8f));
		}

		/**
		 * Existing panel and background modifiers are cleared with af before the exit animations
		 * are added.
		 */
		public void resume() {
			leftPanel.af();
			rightPanel.af();
			background.af();
			background.a(new org.andengine.c.a.a(0.3f,
					background.X(), 0));
			leftPanel.a(new org.andengine.c.a.k(0.5f, leftPanel.Q(),
					-500, org.andengine.g.i.a.j.a()){
				@Override
				protected void a(org.andengine.c.b_2 pEntity) {
					SceneManager.getInstance().getCurrentScene().x();
					LevelScene.this.camera.a(mainScene);
					resumeCreatures();
					super.a(pEntity);
				}
			});
			
			rightPanel.a(new org.andengine.c.a.k(0.5f, rightPanel.Q(),
					-500, org.andengine.g.i.a.j.a()));
		}

		org.andengine.c.a.h swingModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(
				new org.andengine.c.a.m(1.2f, -2f, 2f,
						org.andengine.g.i.a.j.a()),
				new org.andengine.c.a.m(1.2f, 2f, -2f,
						org.andengine.g.i.a.j.a())));
		org.andengine.c.a.h swingModifierAlt = new org.andengine.c.a.h(new org.andengine.c.a.p(
				new org.andengine.c.a.m(0.8f, -2f, 2f,
						org.andengine.g.i.a.j.a()),
				new org.andengine.c.a.m(0.8f, 2f, -2f,
						org.andengine.g.i.a.j.a())));
		public org.andengine.c.c.b background;
		public org.andengine.c.f.d menuButton;
		public org.andengine.c.f.d replayButton;
		public org.andengine.c.f.d leftPanel;
		public org.andengine.c.f.d rightPanel;
		public org.andengine.c.f.d pauseIconButton;
		public org.andengine.c.f.d playButton;
		float slideX;
		float slideY;

		/**
		 * Closes only a dialog opened over this one, such as the options scene; the pause dialog
		 * itself stays until PLAY is pressed.
		 */
		@Override
		public void close() {
			if(w()!=null)
				((Dismissable)w()).close();			
		}
	}
	
	/**
	 * Holds a list of pages and shows one at a time. OK moves forward and finishes after the last
	 * page, BACK moves back, and SKIP finishes at once. show and finish stop and resume the
	 * creatures around it. Page swaps run inside Runnables passed to activity.a.
	 */
	class TutorialDialog extends org.andengine.c.d.a_2 implements Dismissable{
		
		public TutorialDialog(org.andengine.b.a.b pCamera) {
			super(pCamera);
			this.g(false);
			background = new org.andengine.c.c.b(0, 0, pCamera.g(),
					pCamera.h(), vertexBufferObjectManager);
			background.a(org.andengine.g.d.a.b_3);
			background.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			background.b_(0);			

			buildButtons();
			
			b((org.andengine.c.b_2) background);

			b((org.andengine.c.b_2) nextButton);
			b((org.andengine.c.b_2) backButton);

			a((org.andengine.c.d.d) nextButton);
			a((org.andengine.c.d.d) backButton);
			// SKIP is offered only when the tutorial has been seen before; on the first viewing it
			// is added later by finish.
			if(!gameState.firstSeenTutorial)
			{
				b((org.andengine.c.b_2) skipButton);
				a((org.andengine.c.d.d) skipButton);
			}
			
		}

		org.andengine.c.c.b background;
		public List<org.andengine.c.a_2> pages = new ArrayList<org.andengine.c.a_2>();
		/**
		 * Index into pages of the page currently shown; finish resets it to 0.
		 */
		int pageIndex = 0;
		org.andengine.c.f.d nextButton,skipButton,backButton;
		
		
		public void addPage(org.andengine.c.f.d content, String header, String... text)
		{
			org.andengine.c.a_2 page=new org.andengine.c.a_2(0,0);
			org.andengine.c.g.b_2 headerText = new org.andengine.c.g.b_2(
					0,
					200,
					GameResources.getInstance().erwinFont30,
					header, header.length(),
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							LevelScene.this.camera.g(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			page.b(headerText);
			for(int i=0;i<text.length;i++)
			{
				org.andengine.c.g.b_2 subText = new org.andengine.c.g.b_2(
						0,
						i * 45 + 260,
						GameResources.getInstance().erwinFont30,
						text[i], text[i].length(),
						new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
								LevelScene.this.camera.g(),
								org.andengine.g.b_2.CENTER),
								GameResources.getInstance().activity.n());
				subText.m(0.8f);
				page.b(subText);
			}
			if(content!=null)
			{
				content.d(LevelScene.this.camera.g()/2 - content.am()/2, 190 - content.an());
				page.b(content);
			}
			pages.add(page);
		}
		
		void buildButtons()
		{
			nextButton = new org.andengine.c.f.d(0, 0,
					game.buttonRegion7,
					game.vertexBufferObjectManager) {
				@Override
				public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
						if (pSceneTouchEvent.e() == 1) {
							GameResources.getInstance().buttonSound.e();
							
							// The last page finishes the dialog instead of advancing.
							if (pageIndex + 1 >= pages.size()) // last page
							{
								finish();
							} else {
								GameResources.getInstance().activity.a(new Runnable() {
									@Override
									public void run() {
										// The current page is passed to e_ before the index moves,
										// so exactly one page is handed to the dialog at a time.
										pages.get(pageIndex).e_();
										pageIndex++;
										TutorialDialog.this.b(pages.get(pageIndex));
									}
								});								
							}
						}
					
					return super.a(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			nextButton.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			nextButton.b_(0.85f);
			org.andengine.c.g.b_2 text = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"OK", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							nextButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			text.m(0.85f);
			nextButton.d(camera.g()
			- nextButton.am() - 35, camera.h()
			- nextButton.an() - 35);
			
			nextButton.b(text);
			
			skipButton = new org.andengine.c.f.d(0, 0,
					game.buttonRegion1,
					game.vertexBufferObjectManager) {
				@Override
				public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
						if (pSceneTouchEvent.e() == 1) {
							GameResources.getInstance().buttonSound.e();
							finish();
						}
					
					return super.a(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			skipButton.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			skipButton.b_(0.85f);
			text = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"SKIP", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							skipButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			text.m(0.85f);
			skipButton.d(nextButton.P()
			- skipButton.am() - 25, camera.h()
			- skipButton.an() - 35);
			
			skipButton.b(text);
			
			backButton = new org.andengine.c.f.d(0, 0,
					game.buttonRegion1,
					game.vertexBufferObjectManager) {
				@Override
				public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {					
						if (pSceneTouchEvent.e() == 1) {
							// On the first page BACK does nothing and plays no sound.
							if (pageIndex > 0) {
								GameResources.getInstance().buttonSound.e();
								GameResources.getInstance().activity.a(new Runnable() {
									@Override
									public void run() {
										pages.get(pageIndex).e_();
										pageIndex--;
										TutorialDialog.this.b(pages.get(pageIndex));
									}
								});
							}
						}
					
					return super.a(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			};
			backButton.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			backButton.b_(0.85f);
			text = new org.andengine.c.g.b_2(
					0,
					0,
					GameResources.getInstance().erwinStrokedFont40,
					"BACK", 15,
					new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS,
							backButton.ao(),
							org.andengine.g.b_2.CENTER),
					GameResources.getInstance().activity.n());
			text.m(0.85f);
			backButton.d(35, camera.h()
			- nextButton.an() - 35);
			
			backButton.b(text);
		}
		
		/**
		 * Stops creatures, sets the dialog on the level scene, fades in the background and shows
		 * the page at pageIndex, all inside one Runnable.
		 */
		public void show()
		{
			
			GameResources.getInstance().activity.a(new Runnable() {
				@Override
				public void run() {
					stopCreatures();
					LevelScene.this.camera.a((org.andengine.b.a.a.a_2) null);
					SceneManager.getInstance().levelScene
							.a(TutorialDialog.this, false, true, true);
					background.a(new org.andengine.c.a.a(0.3f, 0, 0.85f));
					TutorialDialog.this.b(pages.get(pageIndex));					
				}
			});
		}
		
		/**
		 * Fades the background out, then clears the dialog and resets the page index. It marks the
		 * tutorial as seen and saves. It adds SKIP if skipButton.L() is false, returns the camera
		 * to mainScene and resumes creatures.
		 */
		void finish()
		{
			background.af();
			background.a(new org.andengine.c.a.a(0.3f, background.X(),
					0){
				@Override
				protected void a(org.andengine.c.b_2 pEntity) {
					SceneManager.getInstance().getCurrentScene().x();
					pageIndex = 0;
					// The introduction pages are shown in full only once.
					gameState.firstSeenTutorial = false;
					gameState.save(false, false);
					if(!skipButton.L())
					{
						TutorialDialog.this.b((org.andengine.c.b_2) skipButton);
						TutorialDialog.this.a((org.andengine.c.d.d) skipButton);
					}
					LevelScene.this.camera.a(mainScene);
					resumeCreatures();
					super.a(pEntity);
				}
			});
		}

		/**
		 * Left empty, so the back key has no effect while the tutorial is open; only OK or SKIP
		 * end it.
		 */
		@Override
		public void close() {
		}
	}	
}
