/*
 * Builds the main menu scene and responds to its buttons and to the back key. initScene creates
 * the layers, clouds, title, bombs, particle emitter and credits through the create and build
 * helpers. It then hangs the buttons on the clouds, passes the layers to the scene in a fixed
 * order, and ends by calling attachMenuButtons. The button handlers share state through
 * gameState's soundOn, musicOn, vibrateOn and facebookLiked flags and through the enable and
 * disable volume methods at the end of the class. creditsShowing ties showCredits, hideCredits,
 * creditsButton and onBackKeyPressed together: showCredits detaches the twelve buttons, and
 * hideCredits attaches them again in the callback of its overlay part.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b.c_2;
import org.andengine.c.c.b;

public class MenuScene extends BaseScene {

	/**
	 * Static, so every MenuScene shares it, and each initScene replaces it through
	 * createMenuButtons. initScene reads rateButton.Q() and an() to place facebookButton, so that
	 * step must come after createMenuButtons.
	 */
	public static org.andengine.c.f.d rateButton;

	/**
	 * Created once when the class loads, before any scene exists. Every rateButton built by
	 * createMenuButtons receives this same object.
	 */
	public static org.andengine.c.a.h swingModifier = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(3.0f, -10.0f, 10.0f, org.andengine.g.i.a.d.a()), new org.andengine.c.a.c(0.5f), 
			new org.andengine.c.a.m(3.0f, 10.0f, -10.0f, org.andengine.g.i.a.d.a())));

	/**
	 * The six a_2 fields are made fresh on each initScene. cloudLayer is nested inside mainLayer;
	 * the other five are passed straight to the scene near the end of initScene.
	 */
	org.andengine.c.a_2 tileLayer;
	org.andengine.c.a_2 backgroundLayer;
	org.andengine.c.a_2 starLayer;
	org.andengine.c.a_2 creditsLayer; 
	org.andengine.c.a_2 cloudLayer;
	org.andengine.c.a_2 mainLayer;
	
	/**
	 * cloudLeft ends up holding rate, help, the three toggles and facebookButton, and cloudRight
	 * holds play and exit. Each cloud also carries a second bigCloudRegion piece, added before the
	 * buttons.
	 */
	org.andengine.c.f.d cloudLeft, cloudRight;
	org.andengine.c.f.d cloudBottom;
	/**
	 * A child of cloudBottom rather than of either cloud above, yet it is still one of the twelve
	 * buttons passed to the scene in attachMenuButtons and removed in detachMenuButtons.
	 */
	org.andengine.c.f.d backButton;
	org.andengine.c.f.d facebookButton;
	org.andengine.c.f.d exitMenuButton;
	org.andengine.c.f.d playMenuButton;
	org.andengine.c.f.d creditsButton;
	org.andengine.c.f.d itemsButton;
	org.andengine.c.f.d shopButton;
	org.andengine.c.f.d helpButton;
	org.andengine.c.f.d musicToggle;
	org.andengine.c.f.d soundToggle;
	org.andengine.c.f.d vibrateToggle;
	org.andengine.c.f.d titleSprite;
	org.andengine.c.f.d titleGlow;
	org.andengine.c.f.a_2 flameEmitter;
	/**
	 * Shared by fireParticles, which is built on it, and by flyingBomb's update override, which
	 * resets its position every frame to flyingBomb's P() and Q() plus 20 each.
	 */
	org.andengine.c.b.a.d particleShape;
	/**
	 * These nine parts are created in initScene and each is handed to fireParticles once; nothing
	 * else in the class reads them.
	 */
	org.andengine.c.b.b.a<org.andengine.c.f.d> particleVelocityInitializer;
	org.andengine.c.b.b.f<org.andengine.c.f.d> particleBlendInitializer;
	org.andengine.c.b.b.i<org.andengine.c.f.d> particleRotationInitializer;
	org.andengine.c.b.b.j<org.andengine.c.f.d> particleScaleInitializer;
	org.andengine.c.b.b.k<org.andengine.c.f.d> particleColorInitializer;
	org.andengine.c.b.c.d<org.andengine.c.f.d> particleExpireModifier;
    org.andengine.c.b.b.g<org.andengine.c.f.d> particleColorModifier;
	org.andengine.c.b.c.f<org.andengine.c.f.d> particleFadeModifier;
	org.andengine.c.b.c.a<org.andengine.c.f.d> particleAlphaModifier;
	/**
	 * Added to mainLayer just before flyingBomb. It is switched only through fireParticles.a with
	 * true or false, called from initScene and from rightWick's two m parts.
	 */
	c_2 fireParticles;
	
	/**
	 * Root of the bomb built in createBombBody: the eyes, mouth and both arms are its children,
	 * and the pupils hang from bombEyes.
	 */
	org.andengine.c.f.d bombBody;
	org.andengine.c.f.d bombPupils;
	org.andengine.c.f.d bombMouth;
	org.andengine.c.f.d bombEyes;
	org.andengine.c.f.d bombLeftArm;
	org.andengine.c.f.d bombRightArm;
	/**
	 * The six slot bombs share slotBombRegion and the row y from createSlotRow. Gray, cyan and
	 * yellow form one group starting at camera g()/2 + 75; green, blue and orange form another
	 * starting at g()/2 - 220. Each bomb sits 41 past the previous bomb's P().
	 */
	org.andengine.c.f.d grayBomb;
	org.andengine.c.f.d cyanBomb;
	org.andengine.c.f.d yellowBomb;
	org.andengine.c.f.d greenBomb;
	org.andengine.c.f.d blueBomb;
	org.andengine.c.f.d orangeBomb;
	org.andengine.c.f.d fuseRing;
	/**
	 * Carries leftWick, rightWick, a fuse head and a flare. Its position drives particleShape, and
	 * its rightWick child drives the emitter switching.
	 */
	org.andengine.c.f.d flyingBomb;
	org.andengine.c.f.d rightWick;
	org.andengine.c.f.d leftWick;
	org.andengine.c.d.e gameLayer;

	/**
	 * Built in buildCredits as a full-camera b. showCredits passes it to the scene's a and
	 * hideCredits passes it to b, the opposite of what happens to the menu buttons at the same
	 * moment.
	 */
	b creditsOverlay;
	org.andengine.c.a.m steadyRotation = new org.andengine.c.a.m(1.0f, 1.0f, 1.0f);

	/**
	 * Set true at the start of showCredits and set false again only inside the callback of
	 * hideCredits' 0.3 overlay part; creditsButton and onBackKeyPressed both branch on it.
	 */
	boolean creditsShowing = false;
	boolean fbPromptShown = false;
	
	/**
	 * Built at construction from GameResources' activity, so that activity must be set before a
	 * MenuScene is created. onBackKeyPressed calls show() on this same builder every time. No has
	 * a null listener, so pressing it only closes the dialog.
	 */
	AlertDialog.Builder exitDialog = new AlertDialog.Builder(GameResources.getInstance().activity)
									         .setIcon(android.R.drawable.ic_dialog_alert)
									         .setTitle("EXIT!")
									         .setMessage("Are You Sure You Want To Quit Bombthats?")
									         .setPositiveButton("Yes", new DialogInterface.OnClickListener()
									         {
									        	 public void onClick(DialogInterface dialog, int whichButton)
									        	 {
									        		 MenuScene.this.activity.finish();
									        		 // finish() asks for the activity to close, and
									        		 // killProcess then ends this process at once, so
									        		 // nothing scheduled after this click gets to run.
									        		 android.os.Process.killProcess(android.os.Process.myPid());
									        	 }
									         })
									         .setNegativeButton("No", null);
	
	/**
	 * Public so callers outside this class can show it. Yeah! opens the intent from
	 * MainActivity.createFacebookIntent, Never :/ only records facebookLiked, and Later... has a
	 * null listener.
	 */
	public AlertDialog.Builder supportDialog = new AlertDialog.Builder(GameResources.getInstance().activity)
										         .setIcon(android.R.drawable.ic_dialog_info)
										         .setTitle("Support Bombthats!")
										         .setMessage("Would you like to support us on facebook?")
										         .setPositiveButton("Yeah!", new DialogInterface.OnClickListener()
										         {
										        	 public void onClick(DialogInterface dialog, int whichButton)
										        	 {
										        		 try
										        		 {
											        		 // facebookLiked is set and saved only if
											        		 // startActivity returns normally. When no activity
											        		 // can handle the intent, the caught
											        		 // ActivityNotFoundException skips both steps and the
											        		 // flag keeps its old value.
											        		 MenuScene.this.activity.startActivity(MainActivity.createFacebookIntent());
											        		 gameState.facebookLiked = true;
											        		 gameState.saveFacebookLiked();
										        		 }
										        		 catch (ActivityNotFoundException e)
										        		 {
										        		 }
										        	 }
										         })
										         .setNegativeButton("Later...", null)
										         .setNeutralButton("Never :/", new DialogInterface.OnClickListener()
										         {
										        	 public void onClick(DialogInterface dialog, int whichButton)
										        	 {
										        		 // Refusing for good writes the same facebookLiked =
										        		 // true as accepting, so anything that reads the flag
										        		 // later cannot tell the two answers apart.
										        		 gameState.facebookLiked = true;
										        		 gameState.saveFacebookLiked();
										        	 }
										         });

	/**
	 * The order of steps matters. cloudLeft must exist before createMenuButtons, which reads
	 * cloudLeft.an() for helpButton's y. facebookButton is placed only after rateButton exists.
	 * buildCredits must run before creditsOverlay is passed to b, and attachMenuButtons comes
	 * last, after backButton is built.
	 */
	@Override
	public void initScene()
	{
		tileLayer = new org.andengine.c.a_2();
		backgroundLayer = new org.andengine.c.a_2();
		starLayer = new org.andengine.c.a_2();
		cloudLayer = new org.andengine.c.a_2();
		mainLayer = new org.andengine.c.a_2();
		creditsLayer = new org.andengine.c.a_2();
		gameLayer = new org.andengine.c.d.e();
		
		gameLayer.g(false);
		backgroundLayer.g(camera.g() / 2.0f, 0);
		backgroundLayer.m(0.5f);
		
		// create options scene if one wasn't loaded
		if (SceneManager.getInstance().optionsScene == null)
			SceneManager.getInstance().optionsScene = new OptionsScene(this.camera);
		
		createTiles(); // add tiles to background
		createStarfield(); // add stars to background
		
		// add clouds to the cloud layer
		for (int i = 0; i < camera.g() / 200.0f; i++)
			cloudLayer.b(new org.andengine.c.f.d(i * 200, camera.h() - 80, game.cloudRegion, vertexBufferObjectManager));

		// create special cloud for the play and quit buttons and balloon
		cloudLeft = new org.andengine.c.f.d(100, -10, game.bigCloudRegion, vertexBufferObjectManager);
		// Both extra cloud pieces take their y from cloudLeft.an(), including the piece on
		// cloudRight; the two values agree only because both clouds use the same bigCloudRegion.
		cloudLeft.b(new org.andengine.c.f.d(0, cloudLeft.an(), game.bigCloudRegion, vertexBufferObjectManager));
		cloudRight = new org.andengine.c.f.d(camera.g() - 120, -10, game.bigCloudRegion,  vertexBufferObjectManager);
		cloudRight.b(new org.andengine.c.f.d(0, cloudLeft.an(), game.bigCloudRegion, vertexBufferObjectManager));
		
		// After this call, rate, help and the three toggles go to cloudLeft and play and exit go
		// to cloudRight. facebookButton joins cloudLeft further down, once its position can be
		// worked out from rateButton.
		createMenuButtons(); // add buttons
		cloudLeft.b(rateButton);
		cloudLeft.b(helpButton);
		cloudRight.b(playMenuButton);
		cloudRight.b(exitMenuButton);
		cloudLeft.b(musicToggle);
		cloudLeft.b(soundToggle);
		cloudLeft.b(vibrateToggle);
		
		// The x centers the title: half of camera g() minus half of titleRegion.f(), then 5
		// further left. With g() 480 and f() 300 that gives 240 - 150 - 5 = 85; the y is h() -
		// 175.
		titleSprite = new org.andengine.c.f.d(camera.g() / 2 - game.titleRegion.f() / 2 - 5, camera.h() - 175, game.titleRegion, vertexBufferObjectManager);
		titleSprite.b(false);
		
		titleSprite.e(45, 60);
		titleSprite.g(50, 80);
		
		// glow further down uses the same two 0.36 o parts with 1.0 and 1.1 in the opposite order.
		// titleGlow below uses a quicker 0.2 pair between 1.0 and 0.6.
		titleSprite.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.36f, 1.0f, 1.1f, org.andengine.g.i.a.j.a()),
				new org.andengine.c.a.o(0.36f, 1.1f, 1.0f, org.andengine.g.i.a.j.a()))));
		
		// Attached to titleSprite, not to mainLayer, at x -18 and y 0.
		titleGlow = new org.andengine.c.f.d(-18.0f, 0, game.titleGlowRegion, vertexBufferObjectManager);
		titleGlow.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.2f, 1.0f, 0.6f, org.andengine.g.i.a.j.a()), 
					new org.andengine.c.a.o(0.2f, 0.6f, 1.0f, org.andengine.g.i.a.j.a()))));
		
		titleSprite.b(titleGlow);
		
		org.andengine.c.f.d glow;
		// Uses the same region and the same x and y formulas as the title sprite at the top of
		// buildCredits: camera g()/2 minus half of buttonRegion3.f(), at h() - 75. The credits
		// heading therefore takes exactly this button's spot, and showCredits passes the button
		// c(false).
		creditsButton = new org.andengine.c.f.d(camera.g() / 2 - game.buttonRegion3.f() / 2, camera.h() - 75, game.buttonRegion3, vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{				
				// Only an event whose e() is 0 can open the credits, and only while creditsShowing
				// is false, so repeated events cannot start a second run. Every event, including
				// that one, still goes to super.a, and its result is returned.
				if (ev.e() == 0)
				{
					if (creditsShowing == false)
						showCredits();
				}
				return super.a(ev, pX, pY);
			}
		};
		
		// Placed from titleSprite's P() and Q() minus 35 and 50, so titleSprite must be built
		// first. g is then given half of glow's own am() and an().
		glow = new org.andengine.c.f.d(titleSprite.P() - 35, titleSprite.Q() - 50, game.glowRegion, vertexBufferObjectManager);
		glow.g(glow.am() / 2, glow.an() / 2);
		glow.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.36f, 1.1f, 1.0f, org.andengine.g.i.a.j.a()), 
				new org.andengine.c.a.o(0.36f, 1.0f, 1.1f, org.andengine.g.i.a.j.a()))));
		glow.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// sparkRight starts at titleSprite's P() plus half its am(), 85 under its Q(). sparkLeft
		// takes sparkRight's y, sits one am() to its left and gets b(true), the same call that
		// rightPanel and the odd tile columns get.
		org.andengine.c.f.d sparkRight = new org.andengine.c.f.d(titleSprite.P() + titleSprite.am() / 2, titleSprite.Q() - 85, game.sparkRegion, vertexBufferObjectManager);
		sparkRight.g(0, sparkRight.an());
		org.andengine.c.f.d sparkLeft = new org.andengine.c.f.d(sparkRight.P() - sparkRight.am(), sparkRight.Q(), game.sparkRegion, vertexBufferObjectManager);
		sparkLeft.g(sparkRight.am(), sparkRight.an());
		sparkLeft.b(true);
		sparkRight.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sparkLeft.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sparkRight.b_(0.5f);
		sparkLeft.b_(0.5f);
		
		
		sparkRight.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.36f, 1.0f, 1.1f, org.andengine.g.i.a.j.a()), 
				new org.andengine.c.a.o(0.36f, 1.1f,  1.0f, org.andengine.g.i.a.j.a()))));
		sparkLeft.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.36f, 1.0f, 1.1f, org.andengine.g.i.a.j.a()), 
				new org.andengine.c.a.o(0.36f, 1.1f,  1.0f, org.andengine.g.i.a.j.a()))));
		
		// criar particulas
		this.particleShape = new org.andengine.c.b.a.d(25f, 25f, 1, 1);
		// The values used below are velocity -120 to 120 and 70 to 90, rotation 0 to 360, scale
		// 1.0 to 1.0, and an expire part of 1.5. That 1.5 is the same 1.5 that ends the 1.0 to 1.5
		// window of the fade and alpha parts. The shape starts at 25, 25 and is then moved every
		// frame by flyingBomb's override.
		this.particleBlendInitializer = new org.andengine.c.b.b.f<org.andengine.c.f.d>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.particleColorInitializer = new org.andengine.c.b.b.k<org.andengine.c.f.d>(0f, 0f, 0f, 0f);
		this.particleVelocityInitializer = new org.andengine.c.b.b.a<org.andengine.c.f.d>(-120f, 120f, 70f, 90f);
		this.particleRotationInitializer = new org.andengine.c.b.b.i<org.andengine.c.f.d>(0.0f, 360.0f);
		this.particleScaleInitializer = new org.andengine.c.b.b.j<org.andengine.c.f.d>(1.0f, 1.0f);
		this.particleExpireModifier = new org.andengine.c.b.c.d<org.andengine.c.f.d>(1.5f);
        // Uses the same BombThat.colorPurple as flyingBomb and both wicks.
        this.particleColorModifier = new org.andengine.c.b.b.g<org.andengine.c.f.d>(BombThat.colorPurple);
		this.particleFadeModifier = new org.andengine.c.b.c.f<org.andengine.c.f.d>(1.0f, 1.5f, 1.0f, 0.0f);
		this.particleAlphaModifier = new org.andengine.c.b.c.a<org.andengine.c.f.d>(1.0f, 1.5f, 1.0f, 0.0f);
		
		// The emitter is created switched off; rightWick's swing turns it on and off, and a
		// one-off 5 second delay on the scene also switches it on.
		fireParticles = new c_2(this.particleShape, 10, 10, 60, GameResources.getInstance().creatureRegion9, GameResources.getInstance().vertexBufferObjectManager);
		fireParticles.a(this.particleBlendInitializer);
		fireParticles.a(this.particleColorInitializer);
		fireParticles.a(this.particleRotationInitializer);
		fireParticles.a(this.particleVelocityInitializer);
		fireParticles.a(this.particleScaleInitializer);
		fireParticles.a(this.particleExpireModifier);
		fireParticles.a(this.particleColorModifier);
		fireParticles.a(this.particleAlphaModifier);
		fireParticles.a(this.particleFadeModifier);
		fireParticles.a(false);
		fireParticles.d(true);
		
		// Both helpers must run before the mainLayer calls below, which read bombBody, the six
		// slot bombs and flyingBomb. The wick callbacks set up in createSlotRow read fireParticles
		// only when they run, not while they are built.
		createBombBody();
		createSlotRow();
	
		
		// The r pair between -5 and 5 lasts 0.184 per half, the same 0.184 as the o pairs the slot
		// bombs get at the end of createSlotRow.
		bombBody.h(25, 50);
		bombBody.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.r(0.184f, -5, 5), new org.andengine.c.a.r(0.184f, 5, -5))));

		// Must come before the b calls further down, because creditsOverlay stays null until
		// buildCredits sets it.
		buildCredits();
		
		// The order of these calls fixes the order of mainLayer's children: title parts, then
		// bombs, then fireParticles before flyingBomb, with cloudLayer and the three top buttons
		// after them.
		mainLayer.b(cloudLeft);
		mainLayer.b(cloudRight);
		
		mainLayer.b(sparkRight);
		mainLayer.b(sparkLeft);
		mainLayer.b(glow);
		mainLayer.b(titleSprite);
		
		mainLayer.b(bombBody);
		mainLayer.b(this.grayBomb);
		mainLayer.b(this.yellowBomb);
		mainLayer.b(this.cyanBomb);
		mainLayer.b(this.greenBomb);
		mainLayer.b(this.orangeBomb);
		mainLayer.b(this.blueBomb);
		
		mainLayer.b(fireParticles);
		mainLayer.b(flyingBomb);
		mainLayer.b(cloudLayer);
		mainLayer.b(creditsButton);
		mainLayer.b(itemsButton);
		mainLayer.b(shopButton);
		
		// The x is g()/2 minus a quarter of bigCloudRegion.f(), and the third argument is half of
		// f(), so the span from x to x plus that argument is centered. With g() 480 and f() 400, x
		// is 140 and the span ends at 340; the y is -125.
		cloudBottom = new org.andengine.c.f.d(camera.g() / 2 - game.bigCloudRegion.f() / 4, -125, 
											   game.bigCloudRegion.f() / 2, game.bigCloudRegion.g(), 
											   game.bigCloudRegion, game.vertexBufferObjectManager);
		
		// x is minus half of backButtonRegion.f() and y is cloudBottom.an() - 55. On e() 0 the
		// handler only calls buttonSound.e(); all events then go to super.a.
		backButton = new org.andengine.c.f.d(-game.backButtonRegion.f() / 2, cloudBottom.an() - 55, game.backButtonRegion, vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(ev, pX, pY);
			}
		};

		// Placed only now because its y is rateButton.Q() + rateButton.an() + 40. For example, Q()
		// 75 and an() 60 give 175. The x is half its own am() to the left, plus 10.
		facebookButton.d(-facebookButton.am() / 2 + 10, rateButton.Q() + rateButton.an() + 40);
		facebookButton.m(0.75f);
		cloudLeft.b(facebookButton);
		
		cloudBottom.b(backButton);
		
		// Both k parts read cloudBottom.Q() once, here, so the range from Q() to Q() + 10 and back
		// stays fixed even if Q() changes later. Each half lasts 1.0.
		cloudBottom.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(1.0f, cloudBottom.Q(), cloudBottom.Q() + 10, org.andengine.g.i.a.g.a()), 
																new org.andengine.c.a.k(1.0f, cloudBottom.Q() + 10, cloudBottom.Q()))));
		
		backButton.k(3);
		
		// These seven calls fix the order of the scene's own children. starLayer goes last and
		// also holds the two side panels built at the end of createStarfield.
		b(tileLayer); // tiles go on the background
		b(backgroundLayer);
		b((org.andengine.c.b_2) cloudBottom);
		b(mainLayer); // everything in the menu except credits goes on the main layer
		b((org.andengine.c.b_2) creditsOverlay); // overlay, tinting the main layer for credits
		b(creditsLayer); // credits on top of overlay
		b(starLayer); // starfield on top of everything
		
		// Runs after every button field is set, including backButton built just above.
		// hideCredits' overlay callback passes the same twelve fields again.
		attachMenuButtons();
		
		// When a flag is off, no volume is set here, so that channel keeps whatever level it
		// already had. The toggles later change it through the enable and disable methods.
		if (GameResources.getInstance().gameState.musicOn)
			GameResources.getInstance().engine.l().a(1.0f); // music
		if (GameResources.getInstance().gameState.soundOn)
			GameResources.getInstance().engine.k().a(1.0f); // soundfx

		
		 // Unlike the title and bomb parts, this c is not wrapped in h. Its override calls
		 // fireParticles.a(true) before super.a.
		 a(new org.andengine.c.a.c(5.0f)
         {
               @Override
             protected void a(final org.andengine.c.b_2 pEntity)
               {
                     MenuScene.this.fireParticles.a(true);
                     super.a(pEntity);
               }
         });
		 
	}
	
	/**
	 * Passes the twelve buttons to the scene's a directly, one call each. initScene and the
	 * overlay callback in hideCredits are its callers. detachMenuButtons passes the same twelve
	 * fields to b.
	 */
	void attachMenuButtons()
	{
		a((org.andengine.c.d.d) this.helpButton);
		a((org.andengine.c.d.d) this.playMenuButton);
		a((org.andengine.c.d.d) this.exitMenuButton);
		a((org.andengine.c.d.d) this.creditsButton);
		a((org.andengine.c.d.d) rateButton);
		a((org.andengine.c.d.d) this.facebookButton);
		a((org.andengine.c.d.d) backButton);
		a((org.andengine.c.d.d) musicToggle);
		a((org.andengine.c.d.d) soundToggle);
		a((org.andengine.c.d.d) vibrateToggle);
		a((org.andengine.c.d.d) itemsButton);
		a((org.andengine.c.d.d) shopButton);
	}
	
	/**
	 * Unlike attachMenuButtons, the twelve b calls are not made directly; they are put in a
	 * Runnable handed to engine.a. The set of buttons matches attachMenuButtons exactly, only
	 * listed in a slightly different order. showCredits is the caller.
	 */
	void detachMenuButtons()
	{
        engine.a(new Runnable()
                {
                      @Override
                      public void run()
                      {
                    	  b((org.andengine.c.d.d) playMenuButton);
                    	  b((org.andengine.c.d.d) helpButton);
                    	  b((org.andengine.c.d.d) exitMenuButton);
                    	  b((org.andengine.c.d.d) rateButton);
                    	  b((org.andengine.c.d.d) creditsButton);
                    	  b((org.andengine.c.d.d) facebookButton);
                    	  b((org.andengine.c.d.d) backButton);
                    	  b((org.andengine.c.d.d) musicToggle);
                    	  b((org.andengine.c.d.d) soundToggle);
                    	  b((org.andengine.c.d.d) vibrateToggle);
                    	  b((org.andengine.c.d.d) itemsButton);
                    	  b((org.andengine.c.d.d) shopButton);
                      }
                });		

	}
	
	/**
	 * Builds the overlay and the credit lines. Each line's y is the previous line's Q() plus 50
	 * inside a group and plus 90 between groups, starting from the heading sprite's Q() + 50.
	 * Every later line therefore depends on the one before it: moving one line shifts all lines
	 * below it by the same amount.
	 */
	void buildCredits()
	{
	    // Covers 0, 0 to camera g() by h(). Its override only delegates to super.a. It starts at
	    // b_(0.0f); showCredits gives it an a from X() to 0.9, and hideCredits gives it one from
	    // X() to 0.0.
	    creditsOverlay = new b(0, 0, camera.g(), camera.h(), vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				return super.a(ev, pX, pY);
			}
		};
		creditsOverlay.a(org.andengine.g.d.a.b_3);
		creditsOverlay.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		creditsOverlay.b_(0.0f);
		
		// creditsLayer starts with c(false). showCredits sets c(true), and the callback in
		// hideCredits' second part sets c(false) again, while creditsButton gets the same two
		// calls in reverse.
		this.creditsLayer.c(false);
		
		org.andengine.c.f.d title = new org.andengine.c.f.d(camera.g() / 2 - game.buttonRegion3.f() / 2, camera.h() - 75, game.buttonRegion3, vertexBufferObjectManager);
	
		String PackageVersion;
		try
		{
			// versionName is read from the package of the running activity. If the lookup throws
			// NameNotFoundException, the stack trace is printed and the line reads "version NaN";
			// a null versionName would print as "version null" through string concatenation.
			PackageVersion = game.activity.getPackageManager().getPackageInfo(game.activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
			PackageVersion = "NaN";
		}
		// Every text line follows this pattern: x 0, a fifth argument of the string's length plus
		// one, and a c set to WORDS and CENTER across the full camera g(). The line's placement
		// across the screen therefore comes from that c, not from x.
		org.andengine.c.g.b_2 gameVersion = new org.andengine.c.g.b_2(0, title.Q() + 50, game.erwinStrokedFont35, "version " + PackageVersion, 
				("version " + PackageVersion).length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsTitle = new org.andengine.c.g.b_2(0, gameVersion.Q() + 90, game.erwinStrokedFont35, "-Game Created by-", 
				"-Game Created by-".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

		org.andengine.c.g.b_2 creditsText1 = new org.andengine.c.g.b_2(0, creditsTitle.Q() + 50, game.erwinStrokedFont35, "Martin Holloway", 
				"Martin Holloway".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 musicTitle = new org.andengine.c.g.b_2(0, creditsText1.Q() + 90, game.erwinStrokedFont35, "-Music and Sound by-", 
				"-Music and Sound by-".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 musicText1 = new org.andengine.c.g.b_2(0, musicTitle.Q() + 50, game.erwinStrokedFont35, "Jason Shaw (audionautix.com)", 
			"Jason Shaw (audionautix.com)".length() + 1,
			new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 soundLink = new org.andengine.c.g.b_2(0, musicText1.Q() + 50, game.erwinStrokedFont35, "www.SoundJay.com", 
				"www.SoundJay.com".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 soundLink2 = new org.andengine.c.g.b_2(0, soundLink.Q() + 50, game.erwinStrokedFont35, "www.freesfx.co.uk", 
				"www.freesfx.co.uk".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsArtTitle = new org.andengine.c.g.b_2(0, soundLink2.Q() + 90, game.erwinStrokedFont35, "-Art and Graphics by-", 
				"-Art and Graphics by-".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

		org.andengine.c.g.b_2 creditsArtText = new org.andengine.c.g.b_2(0, creditsArtTitle.Q() + 50, game.erwinStrokedFont35, "Martin Holloway", 
				"Martin Holloway".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsArtLink = new org.andengine.c.g.b_2(0, creditsArtText.Q() + 50, game.erwinStrokedFont35, "www.gettyicons.com", 
				"www.gettyicons.com".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsArtText2 = new org.andengine.c.g.b_2(0, creditsArtLink.Q() + 50, game.erwinStrokedFont35, "Lucas Ferraz", 
				"Lucas Ferraz".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsArtLink2 = new org.andengine.c.g.b_2(0, creditsArtText2.Q() + 50, game.erwinStrokedFont35, "lucasferraz.example", 
				"lucasferraz.example".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

		org.andengine.c.g.b_2 creditsEngineTitle = new org.andengine.c.g.b_2(0, creditsArtLink2.Q() + 90, game.erwinStrokedFont35, "-Created with-", 
				"-Created with-".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
		
		org.andengine.c.g.b_2 creditsEngineText = new org.andengine.c.g.b_2(0, creditsEngineTitle.Q() + 50, game.erwinStrokedFont35, "ANDENGINE", 
				"ANDENGINE".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);
	
		org.andengine.c.g.b_2 creditsYear = new org.andengine.c.g.b_2(0, creditsEngineText.Q() + 90, game.erwinStrokedFont35, "Bombthats. 2013", 
				"Bombthats. 2013".length() + 1,
				new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

		// The texts are kept only as children of creditsLayer, with no fields of their own, so
		// showCredits and hideCredits reach them all through creditsLayer.
		creditsLayer.b(title);
		creditsLayer.b(gameVersion);
		
		creditsLayer.b(creditsTitle);
		creditsLayer.b(creditsText1);
		creditsLayer.b(musicTitle);
		creditsLayer.b(musicText1);
		creditsLayer.b(soundLink);
		creditsLayer.b(soundLink2);
		creditsLayer.b(creditsArtTitle);
		creditsLayer.b(creditsArtText);
		creditsLayer.b(creditsArtLink);
		creditsLayer.b(creditsArtText2);
		creditsLayer.b(creditsArtLink2);
		creditsLayer.b(creditsEngineTitle);
		creditsLayer.b(creditsEngineText);
		creditsLayer.b(creditsYear);
		
	}
	
	/**
	 * Sets creditsShowing first, so a second event on creditsButton is ignored, then removes the
	 * menu buttons through detachMenuButtons and passes creditsOverlay to a. creditsLayer then
	 * gets c(true) and the long k below.
	 */
	@SuppressWarnings("unchecked")
	void showCredits()
	{
		creditsShowing = true;
		detachMenuButtons();
		a((org.andengine.c.d.d)creditsOverlay);
		creditsLayer.c(true);
		creditsButton.c(false);
		creditsOverlay.af(); // stop any other tinting
		// Starts from the overlay's current X() rather than from a fixed value, so opening again
		// picks up wherever the last closing left it; hideCredits' part goes from X() to 0.0 over
		// 0.3.
		creditsOverlay.a(new org.andengine.c.a.a(0.7f, creditsOverlay.X(), 0.9f));
		// creditsLayer moves from 0 to -1400 over 45.0, which is about 31.1 per second if the
		// first argument is in seconds. The override calls hideCredits after super.a, so closing
		// needs no input.
		creditsLayer.a(new org.andengine.c.a.k(45.0f, 0, -1400)
		{
			@Override
			protected void a(final org.andengine.c.b_2 pEntity)
			{
				super.a(pEntity);
				hideCredits();
			}
		});
	}
	/**
	 * Passes creditsOverlay to b at once, but attaches the buttons again, clears creditsShowing
	 * and restores creditsButton only in the callback of the 0.3 overlay part. Until then the flag
	 * stays true, and a back key press routes here again.
	 */
	@SuppressWarnings("unchecked")
	void hideCredits()
	{
		b((org.andengine.c.d.d)creditsOverlay);
		creditsOverlay.af(); // stop anything else from interferring
		creditsOverlay.a(new org.andengine.c.a.a(0.3f, creditsOverlay.X(), 0.0f)
		{
			@Override
			protected void a(final org.andengine.c.b_2 pEntity)
			{
				attachMenuButtons();
				creditsShowing = false;
				creditsButton.c(true);
				super.a(pEntity);
			}
		});
		// creditsLayer goes from its current Q() back to 0 over 0.3 and only then gets c(false),
		// so the next showCredits starts its 0 to -1400 run from the same place.
		creditsLayer.af(); // stop anything else from interferring
		creditsLayer.a(new org.andengine.c.a.k(0.3f, creditsLayer.Q(), 0)
		{
			@Override
			protected void a(final org.andengine.c.b_2 pEntity)
			{
				creditsLayer.c(false);
				super.a(pEntity);
			}
		});
	}
	
	/**
	 * Reads cloudLeft.an() for helpButton, so initScene must build cloudLeft first. Each toggle
	 * gets two children, toggleOnRegion added first and toggleOffRegion second. Exactly one of the
	 * two is passed c(false), chosen from the matching gameState flag read once at build time.
	 */
	void createMenuButtons()
	{
		musicToggle = new org.andengine.c.f.d(-game.buttonRegion18.f() / 2 + 10, 50, game.buttonRegion18, game.vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				// This toggle flips soundOn, not music; it calls disableSound to mute and enableSound to
				// restore the sound-effect volume.
				if (ev.e() == 1)
				{
				}
				else if (ev.e() == 0)
				{
					// Here buttonSound.e() is called before the flag changes; soundToggle and
					// vibrateToggle call it after.
					GameResources.getInstance().buttonSound.e();
					
					if (gameState.soundOn)
					{	
						// soundOn is flipped before disableSound or enableSound runs. enableSound
						// checks soundOn, so setting the flag to true first is what lets the
						// volume return to 1.0.
						gameState.soundOn = false;
						disableSound();

						// f(0) and f(1) always get opposite c values, the same split that is
						// applied once below from soundOn.
						musicToggle.f(0).c(false);
						musicToggle.f(1).c(true);
					}
					else
					{
						gameState.soundOn = true;
						enableSound();

						musicToggle.f(0).c(true);
						musicToggle.f(1).c(false);
					}
				}
				return super.a(ev, pX, pY);
			}
		};
		musicToggle.k(2);
		musicToggle.m(0.80f);
		musicToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOnRegion, GameResources.getInstance().vertexBufferObjectManager));
		musicToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOffRegion, GameResources.getInstance().vertexBufferObjectManager));		
		// If soundOn changes outside this handler, these children keep the state chosen here until
		// the next tap.
		if (gameState.soundOn)
			musicToggle.f(1).c(false);
		else
			musicToggle.f(0).c(false);
		
		soundToggle = new org.andengine.c.f.d(-game.buttonRegion19.f() / 2 + 10, 115, game.buttonRegion19, game.vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					// This toggle flips musicOn through disableMusic and enableMusic, the reverse of what
					// its name suggests.
					if (gameState.musicOn)
					{	
						gameState.musicOn = false;
						disableMusic();
						
						soundToggle.f(0).c(false);
						soundToggle.f(1).c(true);
					}
					else
					{
						gameState.musicOn = true;
						// musicOn was set to true on the line before, so the check inside
						// enableMusic passes and the music volume goes to 1.0.
						enableMusic();
						
						soundToggle.f(0).c(true);
						soundToggle.f(1).c(false);
					}
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(ev, pX, pY);
			}
		};
		soundToggle.k(-2);
		soundToggle.m(0.80f);
		soundToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOnRegion, GameResources.getInstance().vertexBufferObjectManager));
		soundToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOffRegion, GameResources.getInstance().vertexBufferObjectManager));		
		// Same build-time split as musicToggle, but driven by gameState.musicOn.
		if (gameState.musicOn)
			soundToggle.f(1).c(false);
		else
			soundToggle.f(0).c(false);

		vibrateToggle = new org.andengine.c.f.d(-game.buttonRegion20.f() / 2 + 10, 175, game.buttonRegion20, game.vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					if (gameState.vibrateOn)
					{	
						gameState.vibrateOn = false;
						
						vibrateToggle.f(0).c(false);
						vibrateToggle.f(1).c(true);
					}
					else
					{
						gameState.vibrateOn = true;
						// Only turning vibration on calls engine.a, with this six-value array and
						// -1; turning it off changes only the flag and the two children.
						long pattern[] = {0, 200, 100, 100, 50, 50};
						engine.a(pattern, -1);
						
						vibrateToggle.f(0).c(true);
						vibrateToggle.f(1).c(false);
					}
					GameResources.getInstance().buttonSound.e();
				}
				return super.a(ev, pX, pY);
			}
		};
		vibrateToggle.k(4);
		vibrateToggle.m(0.80f);
		vibrateToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOnRegion, GameResources.getInstance().vertexBufferObjectManager));
		vibrateToggle.b(new org.andengine.c.f.d(30, 15, GameResources.getInstance().toggleOffRegion, GameResources.getInstance().vertexBufferObjectManager));		
		if (gameState.vibrateOn)
			vibrateToggle.f(1).c(false);
		else
			vibrateToggle.f(0).c(false);
		
		// ADD HELP BUTTON
		this.helpButton = new org.andengine.c.f.d(-game.helpButtonRegion.f() / 2 + 10, 75 + (cloudLeft.an() - 15), game.helpButtonRegion, vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				// initScene sets optionsScene, if it was null, before any button exists, so it is
				// set by the time this handler first runs. animateIn receives this scene, and
				// buttonSound.e() follows.
				if (ev.e() == 0)
				{
					SceneManager.getInstance().optionsScene.animateIn(MenuScene.this);
					GameResources.getInstance().buttonSound.e();
				}
				
				return super.a(ev, pX, pY);
			}
		};
		// helpButton uses the cloud buttons' usual x, minus half its region's f() plus 10. Its y
		// is 75 + cloudLeft.an() - 15, which is 160 for an() 100.
		this.helpButton.k(4);
		this.helpButton.m(0.80f);

		// Add the PLAY button
		playMenuButton = new org.andengine.c.f.d(-game.buttonRegion7.f() / 2 + 10, 75, game.buttonRegion7, game.vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				// On e() 0 this handler returns true at once and skips super.a for that event.
				// showLevelChoose is not run here; it is posted through runOnUiThread to the
				// activity's UI thread.
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					GameResources.getInstance().activity.runOnUiThread(new Runnable() 
					{
						public void run()
						{
							SceneManager.getInstance().showLevelChoose(MenuScene.this.engine);
						}
				     });
					return true;
				}
				return super.a(ev, pX, pY);
			}
		};
		
		// The label's c spans playMenuButton.ao() with CENTER, the same layout exitLabel uses with
		// exitMenuButton.ao(); 15 is passed for the four-letter text.
		final org.andengine.c.g.b_2 playLabel = new org.andengine.c.g.b_2(0, 0, GameResources.getInstance().erwinStrokedFont40, "PLAY", 15, new org.andengine.c.g.c(
				org.andengine.c.g.a_2.WORDS, playMenuButton.ao(), org.andengine.g.b_2.CENTER), GameResources.getInstance().activity.n());

		playMenuButton.b(playLabel);
		playMenuButton.k(-8);
		
		// Add the exit button
		exitMenuButton = new org.andengine.c.f.d(-game.buttonRegion0.f() / 2 + 10, 175, game.buttonRegion0, game.vertexBufferObjectManager)
		{
			@Override
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				// Same pattern as play: it returns true on e() 0 and posts onBackKeyPressed to the
				// UI thread. EXIT therefore goes through the back key's three-way choice: closing
				// credits, closing a child scene, or showing the exit dialog.
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					GameResources.getInstance().activity.runOnUiThread(new Runnable() 
					{
						public void run()
						{
							onBackKeyPressed();
						}
				     });
					return true;
				}
				return super.a(ev, pX, pY);
			}
		};
		
		final org.andengine.c.g.b_2 exitLabel = new org.andengine.c.g.b_2(0, 0, GameResources.getInstance().erwinStrokedFont40, "EXIT", 15, new org.andengine.c.g.c(
				org.andengine.c.g.a_2.WORDS, exitMenuButton.ao(), org.andengine.g.b_2.CENTER), vertexBufferObjectManager);

		exitMenuButton.b(exitLabel);
		exitMenuButton.k(8);
		exitMenuButton.m(0.80f);
		
		// Uses the cloud buttons' usual x, minus half a region's f() plus 10, and y 75, the same y
		// as playMenuButton on the other cloud.
		rateButton = new org.andengine.c.f.d(-game.buttonRegion12.f() / 2 + 10, 75, game.buttonRegion14, vertexBufferObjectManager)
		{
			
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					// The market: URI names this app's own package. If no app handles it,
					// ActivityNotFoundException is caught and ignored, and true is still returned,
					// so super.a is skipped for this event.
					Uri uri = Uri.parse("market://details?id=com.quametor.bombthats");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try
					{
						activity.startActivity(goToMarket);
					}
					catch (ActivityNotFoundException e)
					{
					}
					return true;
				}
				return super.a(ev, pX, pY);
			}
		};
		rateButton.m(0.80f);	
		// swingModifier is a single static instance; any other entity given the same object would
		// share its state.
		rateButton.a(swingModifier);
		
		// itemsButton sits 35 in from x 0, at y h() - 35 - itemsRegion.g(). shopButton mirrors it
		// from the other side at x g() - 35 - shopRegion.f(); for example, g() 480 and f() 64 give
		// 381.
		itemsButton = new org.andengine.c.f.d(35, camera.h() - 35  - GameResources.getInstance().itemsRegion.g(), GameResources.getInstance().itemsRegion, GameResources.getInstance().vertexBufferObjectManager)
		{
			
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					// shopScene is neither created nor checked in this class, so SceneManager must
					// have it set before the first tap on items or shop. Each button passes its
					// own ShopMode.
					SceneManager.getInstance().shopScene.switchMode(BombShopScene.ShopMode.ITEMS);
				}
				return super.a(ev, pX, pY);
			}
		};
		
		shopButton = new org.andengine.c.f.d(camera.g() - 35  - GameResources.getInstance().shopRegion.f(), camera.h() - 35  - GameResources.getInstance().shopRegion.g(), GameResources.getInstance().shopRegion, vertexBufferObjectManager)
		{
			
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					SceneManager.getInstance().shopScene.switchMode(BombShopScene.ShopMode.SHOP);
				}
				return super.a(ev, pX, pY);
			}
		};
		
		// Built at 0, 0 here; initScene moves it with d() once rateButton's values are known, then
		// scales it to 0.75 and adds it to cloudLeft.
		facebookButton = new org.andengine.c.f.d(0, 0, game.facebookButtonRegion, vertexBufferObjectManager)
		{
			
			public boolean a(final org.andengine.e.b.a_2 ev, final float pX, final float pY)
			{
				if (ev.e() == 0)
				{
					GameResources.getInstance().buttonSound.e();
					try
					{
						// Only ActivityNotFoundException is caught. This handler has no early
						// return true, so, unlike rateButton's, every event reaches super.a.
						activity.startActivity(MainActivity.createFacebookIntent());
					}
					catch (ActivityNotFoundException e)
					{
					}
				}
				return super.a(ev, pX, pY);
			}
		};
		// Each logo is centered across facebookButton by half widths: am()/2 minus the logo's
		// am()/2. For example, 120 and 40 give 40. The left logo sits at y 12 and the right at y
		// 6.
		org.andengine.c.f.d facebookLogoLeft = new org.andengine.c.f.d(0, 0, game.buttonRegion4, vertexBufferObjectManager);
		facebookLogoLeft.d(facebookButton.am() / 2 - facebookLogoLeft.am() / 2, 12);
		facebookLogoLeft.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 1, 0.25f, 1, 1), 
									        new org.andengine.c.a.o(1f, 0.25f, 1, 1, 1, org.andengine.g.i.a.b.a()), new org.andengine.c.a.c(2))));
		org.andengine.c.f.d facebookLogoRight = new org.andengine.c.f.d(0, 0, game.buttonRegion5, vertexBufferObjectManager);
		facebookLogoRight.d(facebookButton.am() / 2 - facebookLogoRight.am() / 2, 6);
		facebookButton.b(facebookLogoLeft);
		facebookButton.b(facebookLogoRight);
		
	}
	
	/**
	 * bombBody's x is centered with half of bombBodyRegion.f(), and its y, h() - 80 - 47, equals
	 * createSlotRow's bombSlotY, so the body shares the slot row's y. The blink sequence on
	 * bombEyes runs one inner pass of 4.0 + 0.1 + 0.1 + 0.5 + 0.1 + 0.1 = 4.9 seconds. Both arms
	 * share bombArmRegion; the left arm gets b(true), q at 0.75 of its am() and -47, while the
	 * right arm gets q at 0.85 and 43.
	 */
	void createBombBody()
	{
		bombBody = new org.andengine.c.f.d(camera.g() / 2 - game.bombBodyRegion.f() / 2, camera.h() - 80 - 47, game.bombBodyRegion, vertexBufferObjectManager);
		bombPupils = new org.andengine.c.f.d(5, 5, GameResources.getInstance().bombPupilsRegion, GameResources.getInstance().vertexBufferObjectManager);
		bombMouth = new org.andengine.c.f.d(20, 36, GameResources.getInstance().bombMouthRegion, GameResources.getInstance().vertexBufferObjectManager);
		bombEyes = new org.andengine.c.f.d(5, 11, GameResources.getInstance().bombEyesRegion, GameResources.getInstance().vertexBufferObjectManager);
		bombLeftArm = new org.andengine.c.f.d(9, 2, GameResources.getInstance().bombArmRegion, GameResources.getInstance().vertexBufferObjectManager);

		bombLeftArm.b(true);
		bombLeftArm.q(bombLeftArm.am() * 0.75f);
		
		bombRightArm = new org.andengine.c.f.d(32, 6, GameResources.getInstance().bombArmRegion, GameResources.getInstance().vertexBufferObjectManager);
		bombRightArm.q(bombRightArm.am() * 0.85f);
		
		bombLeftArm.k(-47);
		bombRightArm.k(43);
		
		bombBody.b(bombEyes);
		bombEyes.b(this.bombPupils);
		bombBody.b(bombMouth);
		bombBody.b(bombRightArm);
		bombBody.b(bombLeftArm);
		
		// blink every few seconds
		bombEyes.a(new org.andengine.c.a.p(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(4.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0),
						new org.andengine.c.a.o(0.1f, 1, 1, 0, 1),	new org.andengine.c.a.c(0.5f),	new org.andengine.c.a.o(0.1f, 1, 1, 1, 0),
						new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
	}
	
	/**
	 * The fuseHead sequences differ in their leading c: 4.0 for gray, 3.0 cyan, 1.0 yellow, 2.0
	 * green, 0.0 blue and 4.0 orange. An inner pass takes 5.0 + 0.1 + 0.1 = 5.2 seconds for most
	 * of them, and 4.2 for blue, whose inner c is 4.0. Only gray, cyan and yellow give their fuse
	 * head b(true).
	 */
	void createSlotRow()
	{
		// Same value as bombBody's y; with h() 800 it is 800 - 80 - 47 = 673.
		float bombSlotY = this.camera.h() - 80 - 47;
		grayBomb = new org.andengine.c.f.d(this.camera.g() / 2 + 75, bombSlotY, game.slotBombRegion, vertexBufferObjectManager);
		grayBomb.a(BombThat.colorGray);
		
		org.andengine.c.f.d fuseHead = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead.b(true);
		
		org.andengine.c.f.d fuseTail = new org.andengine.c.f.d(5, 12, GameResources.getInstance().fuseTailRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead.b(fuseTail);
		
		fuseHead.a(new org.andengine.c.a.p(new org.andengine.c.a.c(4.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		org.andengine.c.f.d fuseFlare = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseFlare.m(0.85f);
		fuseFlare.b(true);
		fuseFlare.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 0.85f, 0.6f), 
				new org.andengine.c.a.o(0.5f, 0.6f, 0.85f))));
		
		org.andengine.c.f.d fuse = new org.andengine.c.f.d(-4, -20, GameResources.getInstance().fuseRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuse.b(true);
		
		grayBomb.b(fuseHead);
		grayBomb.b(fuseFlare);
		grayBomb.b(fuse);
		
		// If P() returns the x given at construction, g() 480 puts gray at 240 + 75 = 315, cyan at
		// 356 and yellow at 397.
		cyanBomb = new org.andengine.c.f.d(grayBomb.P() + 41, bombSlotY, game.slotBombRegion, vertexBufferObjectManager);
		cyanBomb.a(BombThat.colorCyan);
		
		org.andengine.c.f.d fuseHead2 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead2.b(true);
		
		org.andengine.c.f.d fuseTail2 = new org.andengine.c.f.d(5, 10, GameResources.getInstance().fuseTailRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead2.b(fuseTail2);
		
		fuseHead2.a(new org.andengine.c.a.p(new org.andengine.c.a.c(3.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));		
		
		org.andengine.c.f.d fuseFlare2 = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseFlare2.m(0.55f);
		fuseFlare2.b(true);

		// The k pair runs from -18 to -23 and back, 0.5 each, starting from the same -18 used as
		// the ring's y here.
		fuseRing = new org.andengine.c.f.d(-1, -18, GameResources.getInstance().fuseRingRegion, vertexBufferObjectManager);
		fuseRing.e(-2);
		
		fuseRing.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.5f, -18, -23), new org.andengine.c.a.k(0.5f, -23, -18))));
		cyanBomb.b(fuseHead2);
		cyanBomb.b(fuseFlare2);
		cyanBomb.b(fuseRing);
				
		yellowBomb = new org.andengine.c.f.d(cyanBomb.P() + 41, bombSlotY, game.slotBombRegion, vertexBufferObjectManager);
		yellowBomb.a(BombThat.colorYellow);
		
		org.andengine.c.f.d fuseHead3 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, vertexBufferObjectManager);
		fuseHead3.b(true);
		
		org.andengine.c.f.d fuseTail3 = new org.andengine.c.f.d(5, 10, GameResources.getInstance().fuseTailRegion, vertexBufferObjectManager);
		fuseHead3.b(fuseTail3);
		
		fuseHead3.a(new org.andengine.c.a.p(new org.andengine.c.a.c(1.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		org.andengine.c.f.d fuseFlare3 = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, vertexBufferObjectManager);
		fuseFlare3.m(0.85f);
		fuseFlare3.b(true);
		
		org.andengine.c.f.d fuse3 = new org.andengine.c.f.d(0, -12, GameResources.getInstance().fuseCapRegion, vertexBufferObjectManager);

		flameEmitter = new org.andengine.c.f.a_2(-4, -26, GameResources.getInstance().flameEmitterRegion, vertexBufferObjectManager);	
		flameEmitter.a(30L);
		
		yellowBomb.b(fuseHead3);
		yellowBomb.b(fuseFlare3);
		yellowBomb.b(fuse3);
		yellowBomb.b(flameEmitter);

		// g()/2 - 240 + 20 is 20 for g() 480, so blue lands at 61 and orange at 102. Green's y is
		// 1 above the row value, blue's is 2 below it, and orange's matches it.
		greenBomb = new org.andengine.c.f.d(this.camera.g() / 2 - 240 + 20, bombSlotY - 1, game.slotBombRegion, vertexBufferObjectManager);
		greenBomb.a(BombThat.colorGreen);

		org.andengine.c.f.d fuseHead4 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, vertexBufferObjectManager);
		org.andengine.c.f.d fuseTail4 = new org.andengine.c.f.d(7, 10, GameResources.getInstance().fuseTailRegion, vertexBufferObjectManager);
		fuseHead4.b(fuseTail4);

		fuseHead4.a(new org.andengine.c.a.p(new org.andengine.c.a.c(2.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		org.andengine.c.f.d fuseTip4 = new org.andengine.c.f.d(1, 19, GameResources.getInstance().fuseTipRegion, vertexBufferObjectManager);
		fuseTip4.q(fuseTip4.am() + 4);
		
		greenBomb.b(fuseHead4);
		greenBomb.b(fuseTip4);
		
		blueBomb = new org.andengine.c.f.d(greenBomb.P() + 41, bombSlotY + 2, game.slotBombRegion, vertexBufferObjectManager);
		blueBomb.a(BombThat.colorBlue);
		
		org.andengine.c.f.d fuseHead5 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, vertexBufferObjectManager);
		org.andengine.c.f.d fuseTail5 = new org.andengine.c.f.d(7, 10, GameResources.getInstance().fuseTailRegion, vertexBufferObjectManager);
		fuseHead5.b(fuseTail5);
		
		org.andengine.c.f.d fuseFlare5 = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, vertexBufferObjectManager);
		fuseFlare5.m(0.85f);
		
		// A leading c of 0.0 and an inner c of 4.0 make blue's fuse head the shortest cycle in the
		// row: 4.2 seconds per pass.
		fuseHead5.a(new org.andengine.c.a.p(new org.andengine.c.a.c(0.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(4.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		blueBomb.b(fuseHead5);
		blueBomb.b(fuseFlare5);
		
		orangeBomb = new org.andengine.c.f.d(blueBomb.P() + 41, bombSlotY, game.slotBombRegion, vertexBufferObjectManager);
		orangeBomb.a(BombThat.colorOrange);
		
		org.andengine.c.f.d fuseHead6 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, GameResources.getInstance().vertexBufferObjectManager);
		org.andengine.c.f.d fuseTail6 = new org.andengine.c.f.d(7, 12, GameResources.getInstance().fuseTailRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead6.b(fuseTail6);
		
		fuseHead6.a(new org.andengine.c.a.p(new org.andengine.c.a.c(4.0f),new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		org.andengine.c.f.d fuseFlare6 = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, vertexBufferObjectManager);
		fuseFlare6.m(0.85f);
		fuseFlare6.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.5f, 0.85f, 0.6f), 
				new org.andengine.c.a.o(0.5f, 0.6f, 0.85f))));
		
		org.andengine.c.f.d fuse6 = new org.andengine.c.f.d(-1, -22, GameResources.getInstance().fuseTopRegion, vertexBufferObjectManager);
		fuse6.a(BombThat.colorOrange);
		
		orangeBomb.b(fuseHead6);
		orangeBomb.b(fuseFlare6);
		orangeBomb.b(fuse6);
		
		// flyingBomb is the purple bomb; overriding its update moves the particle emitter to
		// follow it before the children update.
		flyingBomb = new org.andengine.c.f.d(this.camera.g() / 2 - 100, bombSlotY - 125, game.slotBombRegion, vertexBufferObjectManager)
		{
		    @Override
		    protected void a(final float pSecondsElapsed)
		    {
		        // keep the particle emitter on this sprite
		        MenuScene.this.particleShape.a(MenuScene.this.flyingBomb.P() + 20, MenuScene.this.flyingBomb.Q() + 20);
		    	super.a(pSecondsElapsed);
		    }
		};
		flyingBomb.a(BombThat.colorPurple);
		
		org.andengine.c.f.d fuseHead7 = new org.andengine.c.f.d(9, 7, GameResources.getInstance().fuseHeadRegion, GameResources.getInstance().vertexBufferObjectManager);
		org.andengine.c.f.d fuseTail7 = new org.andengine.c.f.d(5, 14, GameResources.getInstance().fuseTailRegion, GameResources.getInstance().vertexBufferObjectManager);
		fuseHead7.b(fuseTail7);
		
		// The only fuse head here without a leading c; its inner c of 3.0 gives 3.2 seconds per
		// pass.
		fuseHead7.a(new org.andengine.c.a.p(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(3.0f), new org.andengine.c.a.o(0.1f, 1, 1, 1, 0), 
				new org.andengine.c.a.o(0.1f, 1, 1, 0, 1)))));
		
		org.andengine.c.f.d fuseFlare7 = new org.andengine.c.f.d(14, 32, GameResources.getInstance().fuseFlareRegion, vertexBufferObjectManager);
		fuseFlare7.m(0.85f);

		rightWick = new org.andengine.c.f.d(40, 5, GameResources.getInstance().wickRegion, GameResources.getInstance().vertexBufferObjectManager);
		rightWick.a(Y());
		rightWick.b(true);
		rightWick.e(-1);
		rightWick.e(6, 15);
		// Each m part lasts 0.2, so one pass of the pair takes 0.4. The first part turns -30 to 75
		// and calls fireParticles.a(true); the second turns back and calls a(false).
		rightWick.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f, -30, 75) { 
		     @Override
		      protected void a(final org.andengine.c.b_2 pEntity)
		     {
		           MenuScene.this.fireParticles.a(true);
		           super.a(pEntity);
		     }
		},new org.andengine.c.a.m(0.2f, 75, -30){ 
		     @Override
		      protected void a(final org.andengine.c.b_2 pEntity)
		     {
		           MenuScene.this.fireParticles.a(false);
		           super.a(pEntity);
		     }
		})));
		
		rightWick.a(BombThat.colorPurple);
		
		// Uses the opposite angles, 30 to -75 and back, with the same 0.2 durations as rightWick.
		// It has no callbacks and does not get b(true), and its e point is 27, 15 instead of 6,
		// 15.
		leftWick = new org.andengine.c.f.d(-22, 5, GameResources.getInstance().wickRegion, GameResources.getInstance().vertexBufferObjectManager);
		leftWick.a(Y());
		leftWick.e(-1);
		leftWick.e(27, 15);

		leftWick.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f, 30, -75),new org.andengine.c.a.m(0.2f, -75, 30))));
		leftWick.a(BombThat.colorPurple);
		
		flyingBomb.b(fuseHead7);
		flyingBomb.b(fuseFlare7);
		flyingBomb.b(leftWick);
		flyingBomb.b(rightWick);
		flyingBomb.ac();
		// The k(15) matches the 15 that the second m part below ends at. One pass of the
		// side-to-side loop takes 2.0 + 0.25 + 2.0 + 0.25 = 4.5 seconds, between g()/2 - 150 and
		// g()/2 + 100 (90 and 340 for g() 480). The bob pair takes 0.4, moving between the start y
		// and 10 below it.
		flyingBomb.k(15);
	
		// move back and forth across the screen
		flyingBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p
			(
					new org.andengine.c.a.j(2.0f, camera.g() / 2 - 150, camera.g() / 2 + 100), 
					new org.andengine.c.a.m(0.25f, 15, -15),
					new org.andengine.c.a.j(2.0f, camera.g() / 2 + 100, camera.g() / 2 - 150), 
					new org.andengine.c.a.m(0.25f, -15, 15)
			)));
		// bob up and down as it moves
		flyingBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.2f, bombSlotY - 125, bombSlotY - 125 - 10),
					new org.andengine.c.a.k(0.2f, bombSlotY - 125 - 10, bombSlotY - 125))));

		// Every slot bomb gets g(25, 50) and a pair of 0.184 o parts. Green, orange, gray and
		// yellow start at 0.8, 1.0, while blue and cyan start at 1.0, 0.8, so neighbors in each
		// group start from swapped values.
		greenBomb.g(25, 50);
		greenBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 0.8f, 1.0f, 1.0f, 0.8f), 
				new org.andengine.c.a.o(0.184f, 1, 0.8f, 0.8f, 1))));
		blueBomb.g(25, 50);
		blueBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 1.0f, 0.8f, 0.8f, 1.0f), 
				new org.andengine.c.a.o(0.184f, 0.8f, 1, 1, 0.8f))));
		orangeBomb.g(25, 50);
		orangeBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 0.8f, 1.0f, 1.0f, 0.8f), 
				new org.andengine.c.a.o(0.184f, 1, 0.8f, 0.8f, 1))));
		grayBomb.g(25, 50);
		grayBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 0.8f, 1.0f, 1.0f, 0.8f), 
				new org.andengine.c.a.o(0.184f, 1, 0.8f, 0.8f, 1))));
		cyanBomb.g(25, 50);
		cyanBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 1.0f, 0.8f, 0.8f, 1.0f), 
				new org.andengine.c.a.o(0.184f, 0.8f, 1, 1, 0.8f))));
		yellowBomb.g(25, 50);
		yellowBomb.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.184f, 0.8f, 1.0f, 1.0f, 0.8f), 
				new org.andengine.c.a.o(0.184f, 1, 0.8f, 0.8f, 1))));
		
	}
	
	/**
	 * Fills tileLayer with five columns by three rows of tileRegion, each tile tileWidth by
	 * tileHeight. Each column is shifted one unit left per index, so neighboring tiles overlap by
	 * 1, and the extra 6 in tileWidth leaves room for those overlaps.
	 */
	void createTiles()
	{
		float tileWidth = (camera.g() + 6) / 5;
		float tileHeight = camera.h() / 3;
		
		for(int i = 0; i < 5; i ++)
		{
			for (int j = 0; j < 3; j++)
			{
				// With g() 480, tileWidth is 97.2, so the columns start at 0, 96.2, 192.4, 288.6
				// and 384.8. The last one ends at 482.0, two past the camera width.
				org.andengine.c.f.d sprite = new org.andengine.c.f.d(i * tileWidth - (i * 1), j * tileHeight, game.tileRegion, vertexBufferObjectManager);
				sprite.a(0.27450980392f, 0.4f, 0.66666667f);
		
				
				sprite.b(tileWidth, tileHeight);
				// Only columns 1 and 3 get b(true), so the five columns alternate.
				if (i % 2 == 1)
					sprite.b(true);
				
				tileLayer.b(sprite);
			}
		}
	}
	
	/**
	 * Places 15 stars at random integer positions in [0, g()) by [0, h()), then adds two side
	 * panels to starLayer on top of them. Random.nextInt rejects a bound of 0 or less, so g() and
	 * h() must be at least 1 after the int cast.
	 */
	void createStarfield()
	{
		float x, y;
		for(int i = 0; i < 15; i ++)
		{
			x = GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.g());
			y = GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.h());
			org.andengine.c.f.d star = new org.andengine.c.f.d(x, y, GameResources.getInstance().starRegion, GameResources.getInstance().vertexBufferObjectManager)
		       {
		           @Override
		           protected void a(final float pSecondsElapsed)
		           {
		        	   // Each frame, x grows by 25 per second and y by 600 per second times U();
		        	   // with 0.016 seconds and U() 1.0, y grows by 9.6. x is reset only at the
		        	   // wrap below.
		        	   this.i(this.P() + (25 * pSecondsElapsed));
		        	   this.j(this.Q() + (600 * pSecondsElapsed * this.U()));

		        	   // wrap back to the top once off screen
		        	   if (Q() > GameResources.getInstance().camera.h())
		        	   {
		        		   // Once Q() passes h(), the star gets a new random x, restarts at y -50
		        		   // and gets a fresh m value in [0.3, 1.3).
		        		   this.i(GameResources.getInstance().random.nextInt((int) GameResources.getInstance().camera.g()));
		        		   this.j(-50);
		        		   m(GameResources.getInstance().random.nextFloat() + 0.3f);
		        	   }
		        
		               super.a(pSecondsElapsed);
		           }
		       };
       // nextFloat returns a value in [0, 1), so m gets something from 0.3 up to, but not
       // including, 1.3, the same range the wrap uses.
       star.m(0.3f + GameResources.getInstance().random.nextFloat());
       starLayer.b(star);
		}
		
		// Both panels override a_ and b the same way: glState.d() runs after super.a_, and
		// glState.e() runs before super.b. Each panel is tinted with g.d.a(0, 0, 0) and given
		// b_(0.9f).
		org.andengine.c.f.d leftPanel = new org.andengine.c.f.d(-1, -1, GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager)
		{
	        @Override
	        protected void a_(final org.andengine.opengl.d.d glState, final org.andengine.b.a.b camera)
	        {
	        	super.a_(glState, camera);
	        	glState.d();
	        }

	        @Override
	        protected void b(final org.andengine.opengl.d.d glState, final org.andengine.b.a.b camera)
	        {
	                glState.e();
	                super.b(glState, camera);
	        }
		};
		// If P() and am() return the values set here, leftPanel spans -1 to 239 for g() 480.
		leftPanel.b(GameResources.getInstance().camera.g() / 2, GameResources.getInstance().camera.h() + 4);

		// Starts one unit before leftPanel's right edge, at P() + am() - 1, and is given a width 4
		// larger. For g() 480 that is 238 to 482, so the two panels overlap by 1.
		org.andengine.c.f.d rightPanel = new org.andengine.c.f.d(leftPanel.P() + leftPanel.am() - 1, -1, GameResources.getInstance().overlayRegion0, GameResources.getInstance().vertexBufferObjectManager)
		{
	        @Override
	        protected void a_(final org.andengine.opengl.d.d glState, final org.andengine.b.a.b camera)
	        {
	        	super.a_(glState, camera);
	        	glState.d();
	        }

	        @Override
	        protected void b(final org.andengine.opengl.d.d glState, final org.andengine.b.a.b camera)
	        {
	                glState.e();
	                super.b(glState, camera);
	        }
		};
		// The two panels are mirror copies placed side by side, each half as wide as the
		// screen.
		rightPanel.b(GameResources.getInstance().camera.g() / 2 + 4, GameResources.getInstance().camera.h() + 4);
		rightPanel.b(true);
		
		rightPanel.a(new org.andengine.g.d.a(0.0f, 0.0f, 0.0f));
		leftPanel.a(new org.andengine.g.d.a(0.0f, 0.0f, 0.0f));
		rightPanel.b_(0.9f);
		leftPanel.b_(0.9f);

		starLayer.b(rightPanel);
		starLayer.b(leftPanel);
	}

	/**
	 * Three cases in order: with credits showing, hideCredits. With no child from w(), save and
	 * show the exit dialog. Otherwise, close the child. Any child set on this scene must implement
	 * LevelScene.Dismissable, or the cast throws ClassCastException.
	 */
	@Override
	public void onBackKeyPressed()
	{
		if (creditsShowing)
		{
			hideCredits();
		}
		else
		{
			// If no child scene is open we want a prompt to see if they want to exit
			if (w() == null)
			{
				// Saving before show() means the state is already stored even if Yes then kills
				// the process. showInterstitial(true) is called right after the dialog is shown.
				GameResources.getInstance().gameState.save(false, false);
			    exitDialog.show();
			    MainActivity.showInterstitial(true);
			}
			else
			{
				((LevelScene.Dismissable) w()).close();
			}
		}
	}
	
	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}
	
	/**
	 * Calls e_() then al(). The static rateButton keeps referring to this scene's button
	 * afterwards until the next initScene replaces it.
	 */
	@Override
	public void disposeScene()
	{
		e_();
		al();
	}
	
	@Override
	protected void a(float pSecondsElapsed)
	{
		super.a(pSecondsElapsed);
	}
	
	/**
	 * Restores volume 1.0 only when soundOn is already true, so callers must set the flag first,
	 * as musicToggle's handler does.
	 */
	@Override
	public void enableSound()
	{
		// sound fx
		if(gameState.soundOn)
			GameResources.getInstance().engine.k().a(1.0f);
	}
	
	/**
	 * Unlike enableSound, this ignores soundOn and always sets the sound volume to 0.0.
	 */
	@Override
	public void disableSound()
	{
		GameResources.getInstance().engine.k().a(0.0f);
	}
	
	/**
	 * Like enableSound, this changes the volume only when musicOn is already true; otherwise
	 * nothing happens.
	 */
	@Override
	public void enableMusic()
	{
		// music
		if(gameState.musicOn)
			GameResources.getInstance().engine.l().a(1.0f);
	}
	
    @Override
    public void disableMusic()
    {
		// Mutes the music without stopping it, so enableMusic can bring it back to volume 1.
		GameResources.getInstance().engine.l().a(0.0f); // music
    }
}
