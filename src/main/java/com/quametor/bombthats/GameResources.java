/*
 * Holds one shared set of engine handles, save data and loaded assets, which the rest of the game
 * reads through getInstance(). prepareManager must run first, because every loader calls methods
 * on activity or engine. loadSplashScreen fills the overlay, decal, splash and tile regions.
 * loadMenuResources then loads the menu atlases, the menu sounds and music, and all fonts, and
 * loadGameResources adds the explosion, cloud and control atlases, the in-level packer atlases and
 * the in-level audio. Most descriptive region names, such as arrowRegion or cartRegion, are second
 * references to numbered regions, assigned right after those regions are read from their atlas.
 */
package com.quametor.bombthats;

import android.graphics.Typeface;

import java.io.IOException;
import java.util.Random;

import org.andengine.g.d.a;
import org.andengine.opengl.c.d.b;

/**
 * Fields are public and written directly by the loaders. A scene can read a region or sound once
 * the loader that fills it has run; before that the field is null.
 */
public class GameResources {
	/**
	 * Created when the class loads, so getInstance() normally returns this object without taking
	 * its null branch.
	 */
	private static GameResources instance = new GameResources();

	/**
	 * engine, activity, camera, vertexBufferObjectManager and gameState stay null until
	 * prepareManager sets them. The loaders call methods on activity and engine, so running a
	 * loader first throws a NullPointerException.
	 */
	public org.andengine.b.a_2 engine;
	public MainActivity activity;
	public org.andengine.b.a.b camera;
	public org.andengine.opengl.e.e vertexBufferObjectManager;
	public SaveData gameState;

	/**
	 * Only loadMenuResources sets this to true, and it does so before any of its loads run. The
	 * flag is therefore already true even if a later load inside that call fails.
	 */
	public boolean ready = false;
	public boolean gameResourcesLoaded = false;
	public boolean shopResourcesLoaded = false;
	public boolean levelSelectResourcesLoaded = false;
	// The support prompt is offered until the player answers it (facebookLiked), at most once a run.
	public boolean showSupportDialog = false;
	/**
	 * prepareManager resets this to false each time it runs, so the prompt becomes eligible again
	 * after a new prepareManager call whenever showSupportDialog is true.
	 */
	public boolean supportDialogShown = false;
	public boolean levelStarted = false;
	/**
	 * loadMenuResources replaces this with a new Random, so a sequence drawn from the earlier
	 * instance does not continue after the menu loads.
	 */
	public Random random = new Random();

	/**
	 * Filled by loadSplashScreen from overlayTexture.xml; only index 0 is read.
	 */
	public org.andengine.d.a.a.a.a.a.e overlayAtlas;
	public org.andengine.d.a.a.a.a.a.b overlayPacker;
	public b overlayRegion0;

	/**
	 * Filled by loadSplashScreen from newsplashTexture.xml. Index 0 backs both titleRegion and
	 * logoRegion, and index 1 backs menuButtonRegion.
	 */
	public org.andengine.d.a.a.a.a.a.e newSplashAtlas;
	public org.andengine.d.a.a.a.a.a.b newSplashPacker;
	public b newSplashRegion0, newSplashRegion1;
	public b titleRegion, logoRegion, menuButtonRegion;

	/**
	 * Filled by loadMenuGraphics from nightTexture.xml; its single region is also frameRegion.
	 */
	public org.andengine.d.a.a.a.a.a.e nightAtlas;
	public org.andengine.d.a.a.a.a.a.b nightPacker;
	public b nightRegion0;
	// the dark frame of the bonus levels
	public b frameRegion;

	/**
	 * Filled by loadMenuGraphics. Regions 0 to 5 are also reachable through the six names on the
	 * next declaration, while region 6 has only its numbered name.
	 */
	public org.andengine.d.a.a.a.a.a.e levelsAtlas;
	public org.andengine.d.a.a.a.a.a.b levelsPacker;
	public b levelsRegion0, levelsRegion1, levelsRegion2, levelsRegion3, levelsRegion4, levelsRegion5, levelsRegion6;
	public b arrowRegion, panelRegion, levelButtonRegion, lockedButtonRegion, lockRegion, starRegion;

	/**
	 * Filled by loadMenuGraphics from shopItemsTexture.xml, with all eight indices 0 to 7 read.
	 */
	public org.andengine.d.a.a.a.a.a.e shopItemsAtlas;
	public org.andengine.d.a.a.a.a.a.b shopItemsPacker;
	public b shopItemRegion0, shopItemRegion1, shopItemRegion2, shopItemRegion3,
		shopItemRegion4, shopItemRegion5, shopItemRegion6, shopItemRegion7;

	/**
	 * Filled by loadMenuGraphics. All 22 indices 0 to 21 are read, and eight of them also get the
	 * descriptive names declared below.
	 */
	public org.andengine.d.a.a.a.a.a.e buttonsAtlas;
	public org.andengine.d.a.a.a.a.a.b buttonsPacker;
	public b buttonRegion0, buttonRegion1, buttonRegion2, buttonRegion3,
		buttonRegion4, buttonRegion5, buttonRegion6, buttonRegion7, buttonRegion8, buttonRegion9,
		buttonRegion10, buttonRegion11, buttonRegion12, buttonRegion13, buttonRegion14, buttonRegion15,
		buttonRegion16, buttonRegion17, buttonRegion18, buttonRegion19, buttonRegion20, buttonRegion21;
	// The help button also opens the options over the pause dialog (closeRegion); the toggles'
	// on and off marks are the ones the options overlay puts on its toggles.
	public b helpButtonRegion, closeRegion, facebookButtonRegion, backButtonRegion, itemsRegion, shopRegion,
		toggleOnRegion, toggleOffRegion, vibrationRegion;

	/**
	 * Filled by loadGameGraphics from passiveEffectsTexture.xml with indices 0 to 8; only index 0
	 * gets a second name.
	 */
	public org.andengine.d.a.a.a.a.a.e passiveAtlas;
	public org.andengine.d.a.a.a.a.a.b passivePacker;
	public b passiveRegion0, passiveRegion1, passiveRegion2, passiveRegion3, passiveRegion4, passiveRegion5
	, passiveRegion6, passiveRegion7, passiveRegion8;
	// the flame FireSpread puts on a cell
	public b bombTypeRegion;

	/**
	 * Filled by loadSplashScreen, which reads every index from 0 to 23.
	 */
	public org.andengine.d.a.a.a.a.a.e gameDecalsAtlas;
	public org.andengine.d.a.a.a.a.a.b gameDecalsPacker;
	public b gameDecalsRegion0, gameDecalsRegion1, gameDecalsRegion2, gameDecalsRegion3, gameDecalsRegion4, gameDecalsRegion5,
	gameDecalsRegion6, gameDecalsRegion7, gameDecalsRegion8, gameDecalsRegion9, gameDecalsRegion10,
	gameDecalsRegion11, gameDecalsRegion12, gameDecalsRegion13, gameDecalsRegion14, gameDecalsRegion15,
	gameDecalsRegion16, gameDecalsRegion17, gameDecalsRegion18, gameDecalsRegion19, gameDecalsRegion20,
	gameDecalsRegion21, gameDecalsRegion22, gameDecalsRegion23;
	// upper half of gameDecalsRegion14
	public b gameDecalsRegion14Half;
	/**
	 * cloudRegion is decal 0, bigCloudRegion 2, glowRegion 7, sparkRegion 8, titleGlowRegion 10,
	 * borderRegion 12, cartRegion 13, trackRegion 15 and lightRegion 20. gameDecalsFrame is the
	 * same object as gameDecalsRegion14Half.
	 */
	public b gameDecalsFrame, cloudRegion, bigCloudRegion, glowRegion, sparkRegion, titleGlowRegion, borderRegion,
		cartRegion, trackRegion, lightRegion;

	/**
	 * Filled by loadSplashScreen from gameDecals2Texture.xml; region 0 is also both tileRegion and
	 * backgroundTileRegion.
	 */
	public org.andengine.d.a.a.a.a.a.e gameDecals2Atlas;
	public org.andengine.d.a.a.a.a.a.b gameDecals2Packer;
	public b gameDecals2Region0;
	// the 200 px background tile
	public b tileRegion, backgroundTileRegion;

	/**
	 * Filled by loadMenuGraphics; only region 0 is read.
	 */
	public org.andengine.d.a.a.a.a.a.e gameDecals3Atlas;
	public org.andengine.d.a.a.a.a.a.b gameDecals3Packer;
	public b gameDecals3Region0;

	public org.andengine.d.a.a.a.a.a.e creaturesAtlas;
	/**
	 * Besides yielding creaturesAtlas, its a() result is the first argument used to build the
	 * four-frame creatureAnimationRegion.
	 */
	private org.andengine.d.a.a.a.a.a.b creaturesPacker;
	/**
	 * Indices 0 to 32 and 37 are read one by one. Indices 33 to 36 are read only as the frames of
	 * creatureAnimationRegion.
	 */
	public b creatureRegion0, creatureRegion1, creatureRegion2, creatureRegion3, creatureRegion4, creatureRegion5,
		creatureRegion6, creatureRegion7, creatureRegion8, creatureRegion9, creatureRegion10,
		creatureRegion11, creatureRegion12, creatureRegion13, creatureRegion14, creatureRegion15,
		creatureRegion16, creatureRegion17, creatureRegion18, creatureRegion19, creatureRegion20,
		creatureRegion21, creatureRegion22, creatureRegion23, creatureRegion24, creatureRegion25,
		creatureRegion26, creatureRegion27, creatureRegion28, creatureRegion29, creatureRegion30,
		creatureRegion31, creatureRegion32, creatureRegion37;
	// tiled from creature regions 33 to 36
	public org.andengine.opengl.c.d.c creatureAnimationRegion;
	// The menu's big bomb is the player's body, eyes, pupils, mouth and arm; its row of bombs are
	// creatures with their eyes, pupils, shadow and head pieces.
	public b bombBodyRegion, bombEyesRegion, bombPupilsRegion, bombMouthRegion, bombArmRegion, slotBombRegion,
		fuseHeadRegion, fuseTailRegion, fuseFlareRegion, fuseRegion, fuseRingRegion, fuseCapRegion, fuseTipRegion,
		fuseTopRegion, wickRegion;
	/**
	 * Assigned the same object as creatureAnimationRegion, so both names refer to one region.
	 */
	public org.andengine.opengl.c.d.c flameEmitterRegion;

	/**
	 * Filled by loadMenuGraphics from itemsStrokeSmallTexture.xml. Index 3 is never read, and
	 * index 4 is read twice, by separate calls, into strokeSmallRegion4 and
	 * strokeSmallRegion4Copy.
	 */
	private org.andengine.d.a.a.a.a.a.e strokeSmallAtlas;
	private org.andengine.d.a.a.a.a.a.b strokeSmallPacker;
	public b strokeSmallRegion0, strokeSmallRegion1, strokeSmallRegion2, strokeSmallRegion4,
		strokeSmallRegion4Copy, strokeSmallRegion5, strokeSmallRegion6, strokeSmallRegion7,
		strokeSmallRegion8, strokeSmallRegion9, strokeSmallRegion10, strokeSmallRegion11,
		strokeSmallRegion12, strokeSmallRegion13, strokeSmallRegion14, strokeSmallRegion15;
	// the item icons under the power-ups' names, as the shop and the level's stats use them
	public b glasses3dRegion, bandageRegion, batRegion, bombRedRegion, speedRegion, coinsRegion, healthRegion,
		keyRegion, lanternRegion, maxBombsRegion, rangeRegion, bombPoisonRegion, wingsRegion, powerUpLabelRegion;

	/**
	 * Filled by loadGameGraphics from itemsStrokeTexture.xml with indices 1 to 7. Index 1 is read
	 * twice, into strokeRegion1 and strokeRegion1Copy, and index 0 is not read.
	 */
	private org.andengine.d.a.a.a.a.a.e strokeAtlas;
	private org.andengine.d.a.a.a.a.a.b strokePacker;
	public b strokeRegion1, strokeRegion1Copy, strokeRegion2, strokeRegion3, strokeRegion4, strokeRegion5, strokeRegion6, strokeRegion7;

	/**
	 * Filled by loadGameGraphics from bombsTexture.xml with indices 1, 2 and 3. bombButtonRegion
	 * is the same object as bombRegion1Copy.
	 */
	private org.andengine.d.a.a.a.a.a.e bombsAtlas;
	private org.andengine.d.a.a.a.a.a.b bombsPacker;
	public b bombRegion1, bombRegion1Copy, bombRegion2, bombRegion3;
	public b bombButtonRegion;

	/**
	 * Filled by loadGameGraphics, which reads indices 0, 1, 2 and 4 and skips index 3.
	 */
	private org.andengine.d.a.a.a.a.a.e particlesAtlas;
	private org.andengine.d.a.a.a.a.a.b particlesPacker;
	public b particleRegion0, particleRegion1, particleRegion2, particleRegion4;

	/**
	 * Filled by loadGameGraphics from infoWindow.xml, with indices 0 to 2.
	 */
	private org.andengine.d.a.a.a.a.a.e infoAtlas;
	public org.andengine.d.a.a.a.a.a.b infoPacker;
	public b infoRegion0, infoRegion1, infoRegion2;

	/**
	 * Filled by loadGameGraphics from largeCreaturesTexture.xml, with indices 0 to 3.
	 */
	private org.andengine.d.a.a.a.a.a.e largeCreaturesAtlas;
	public org.andengine.d.a.a.a.a.a.b largeCreaturesPacker;
	public b largeCreatureRegion0, largeCreatureRegion1, largeCreatureRegion2, largeCreatureRegion3;

	/**
	 * Filled by loadGameGraphics from mapTexture.xml, with indices 0 to 13.
	 */
	private org.andengine.d.a.a.a.a.a.e mapAtlas;
	public org.andengine.d.a.a.a.a.a.b mapPacker;
	public b mapRegion0, mapRegion1, mapRegion2, mapRegion3, mapRegion4, mapRegion5, mapRegion6, mapRegion7,
		mapRegion8, mapRegion9, mapRegion10, mapRegion11, mapRegion12, mapRegion13;
	/**
	 * mapTiledRegion0 is built from regions 9 and 10, and mapTiledRegion1 from regions 7 and 8, in
	 * that order. mapAnimation1 and mapAnimation2 are the same two objects.
	 */
	public org.andengine.opengl.c.d.f mapTiledRegion0, mapTiledRegion1;
	// the empty box and the box with contents, as LevelScene reads them
	public org.andengine.opengl.c.d.f mapAnimation1, mapAnimation2;
	/**
	 * boxRegion is mapRegion9, the same object that serves as the first frame of mapTiledRegion0.
	 * safeBoxRegion is mapRegion13.
	 */
	public b boxRegion, safeBoxRegion;

	/**
	 * A 1024 by 256 atlas that both explosion animations are created against. unloadGameTextures
	 * calls h() on this atlas.
	 */
	public org.andengine.opengl.c.a.a.c explosionAtlas;
	public org.andengine.opengl.c.d.f explosionAnimation;
	public org.andengine.opengl.c.d.f boxExplosionAnimation;

	/**
	 * A 512 by 256 atlas holding only cloudAnimation. unloadGameTextures does not call h() on it.
	 */
	public org.andengine.opengl.c.a.a.c cloudAtlas;
	public org.andengine.opengl.c.d.f cloudAnimation;

	/**
	 * A 256 by 128 atlas holding the on-screen control base and knob images. It is built with f.b,
	 * where every other atlas here uses f.f.
	 */
	public org.andengine.opengl.c.a.a.a_2 controlAtlas;
	public b controlBaseRegion, controlKnobRegion;

	/**
	 * loadGameAudio loads timerTickSound, shortPopSound, winSound, bombExplodeSound and
	 * explosionSound, and loadMenuAudio loads the rest. The in-level sounds therefore stay null
	 * until the game resources are loaded.
	 */
	public org.andengine.a.c.a_2 timerTickSound;
	public org.andengine.a.c.a_2 batSound;
	public org.andengine.a.c.a_2 buttonSound;
	public org.andengine.a.c.a_2 rollSound;
	public org.andengine.a.c.a_2 poisonSound;
	public org.andengine.a.c.a_2 bombPlaceSound;
	public org.andengine.a.c.a_2 angrySound;
	public org.andengine.a.c.a_2 failSound;
	public org.andengine.a.c.a_2 wingSound;
	public org.andengine.a.c.a_2 shortPopSound;
	public org.andengine.a.c.a_2 winSound;
	public org.andengine.a.c.a_2 bombExplodeSound;
	public org.andengine.a.c.a_2 explosionSound;

	// MUSIC
	public org.andengine.a.b.a_2 menuThemeMusic;
	/**
	 * Loaded with the menu audio rather than the game audio, so it exists before any level
	 * resources are loaded. gameThemeMusic is the only music filled by loadGameAudio.
	 */
	public org.andengine.a.b.a_2 winThemeMusic;
	public org.andengine.a.b.a_2 gameThemeMusic;

	// FONTS
	public org.andengine.opengl.a.a_2 festivalNightsFont20;
	/**
	 * Each font gets its own texture atlas in loadFonts; no atlas is shared between fonts.
	 */
	public org.andengine.opengl.a.a_2 erwinFont25;
	public org.andengine.opengl.a.a_2 erwinFont18;
	public org.andengine.opengl.a.a_2 erwinStrokedFont40Highlight;
	public org.andengine.opengl.a.a_2 erwinStrokedFont20Highlight;
	public org.andengine.opengl.a.a_2 erwinStrokedFont20Secondary;
	public org.andengine.opengl.a.a_2 erwinStrokedFont20;
	public org.andengine.opengl.a.a_2 erwinStrokedFont20Accent;
	public org.andengine.opengl.a.a_2 erwinStrokedFont40;
	public org.andengine.opengl.a.a_2 erwinStrokedFont45;
	public org.andengine.opengl.a.a_2 erwinStrokedFont35;
	public org.andengine.opengl.a.a_2 erwinStrokedFont25;
	public org.andengine.opengl.a.a_2 erwinFont30;
	public org.andengine.opengl.a.a_2 erwinFont34;
	public org.andengine.opengl.a.a_2 erwinFont25Variant;

	/**
	 * Public, so code can build further instances, but those do not replace the one getInstance()
	 * returns.
	 */
	public GameResources() {}

	/**
	 * Sets ready and renews random before loading anything, then loads graphics, audio and fonts
	 * in that order. All three steps depend on activity, and the audio step also depends on
	 * engine, both set by prepareManager.
	 */
	public void loadMenuResources() {
		random = new Random();
		ready = true;
		loadMenuGraphics();
		loadMenuAudio();
		loadFonts();
	}

	/**
	 * Creates fifteen fonts, each on its own new texture atlas, and calls d() on each right after
	 * building it. Atlases are 256 by 256, except erwinStrokedFont40 at 384 by 384 and
	 * erwinStrokedFont35 and erwinFont30 at 512 by 256. Plain fonts go through b.a with an asset
	 * path; stroked fonts go through the g constructor with a Typeface built from the same asset
	 * file.
	 */
	public void loadFonts() {
		org.andengine.opengl.c.a.a.a_2 festivalNightsFont20Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		// The only font loaded from a file other than erwin.TTF.
		festivalNightsFont20 = org.andengine.opengl.a.b.a(activity.p(), festivalNightsFont20Texture, activity.getAssets(), "fonts/FestivalNights.ttf", 20.0F, true, a.a.e());
		festivalNightsFont20.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont40HighlightTexture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		// Stroked fonts pass a stroke width after the colour argument: 1.0 for the four size-20
		// fonts and 2.0 for sizes 25, 35, 40 and 45. All of them share the same three-float colour
		// argument.
		erwinStrokedFont40Highlight = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont40HighlightTexture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				40.0F, true, a.d, 2.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont40Highlight.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont20HighlightTexture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		// The four stroked size-20 fonts differ only in their fourth argument: a.d here, a.e for
		// Secondary, a.a for the plain one and a.c for Accent.
		erwinStrokedFont20Highlight = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont20HighlightTexture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				20.0F, true, a.d, 1.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont20Highlight.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont20SecondaryTexture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont20Secondary = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont20SecondaryTexture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				20.0F, true, a.e, 1.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont20Secondary.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont20Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont20 = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont20Texture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				20.0F, true, a.a, 1.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont20.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont20AccentTexture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont20Accent = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont20AccentTexture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				20.0F, true, a.c, 1.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont20Accent.d();
		// This 40-point font gets a 384 by 384 atlas, while erwinStrokedFont40Highlight at the
		// same size uses 256 by 256.
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont40Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 384, 384,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont40 = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont40Texture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				40.0F, true, a.a, 2.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont40.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont45Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont45 = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont45Texture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				45.0F, true, a.a, 2.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont45.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont35Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 512, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont35 = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont35Texture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				35.0F, true, a.a, 2.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont35.d();
		org.andengine.opengl.c.a.a.a_2 erwinFont25Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinFont25 = org.andengine.opengl.a.b.a(activity.p(), erwinFont25Texture, activity.getAssets(), "fonts/erwin.TTF", 25.0F, true, a.a.e());
		erwinFont25.d();
		org.andengine.opengl.c.a.a.a_2 erwinFont18Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinFont18 = org.andengine.opengl.a.b.a(activity.p(), erwinFont18Texture, activity.getAssets(), "fonts/erwin.TTF", 18.0F, true, a.a.e());
		erwinFont18.d();
		org.andengine.opengl.c.a.a.a_2 erwinFont30Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 512, 256,
				org.andengine.opengl.c.f.f);
		erwinFont30 = org.andengine.opengl.a.b.a(activity.p(), erwinFont30Texture, activity.getAssets(), "fonts/erwin.TTF", 30.0F, true, a.a.e());
		erwinFont30.d();
		org.andengine.opengl.c.a.a.a_2 erwinStrokedFont25Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		erwinStrokedFont25 = new org.andengine.opengl.a.g(activity.p(), erwinStrokedFont25Texture, Typeface.createFromAsset(activity.getAssets(), "fonts/erwin.TTF"),
				25.0F, true, a.a, 2.0F, new a(0.15686275F, 0.15686275F, 0.15686275F));
		erwinStrokedFont25.d();
		org.andengine.opengl.c.a.a.a_2 erwinFont34Texture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		// Unlike the other b.a fonts, this one passes a.B as its last argument instead of a call
		// on a.a.
		erwinFont34 = org.andengine.opengl.a.b.a(activity.p(), erwinFont34Texture, activity.getAssets(), "fonts/erwin.TTF", 34.0F, true, a.B);
		erwinFont34.d();
		org.andengine.opengl.c.a.a.a_2 erwinFont25VariantTexture = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 256,
				org.andengine.opengl.c.f.f);
		// Uses the same file and size as erwinFont25; only the last argument differs, a.a.g()
		// instead of a.a.e().
		erwinFont25Variant = org.andengine.opengl.a.b.a(activity.p(), erwinFont25VariantTexture, activity.getAssets(), "fonts/erwin.TTF", 25.0F, true, a.a.g());
		erwinFont25Variant.d();
	}

	/**
	 * Loads seven packer atlases in turn: levels, shop items, buttons, night, third decals,
	 * creatures and small item strokes. Each one builds a loader on gfx/packer/ with its XML name,
	 * calls c() on the result and takes the atlas from b(). The library exception is logged
	 * through g.e.a.a, and the region reads follow outside the try.
	 */
	private void loadMenuGraphics() {
		try {
			levelsPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "levelsTexture.xml");
			levelsPacker.c();
			levelsAtlas = levelsPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		levelsRegion0 = levelsAtlas.a(0);
		levelsRegion2 = levelsAtlas.a(2);
		levelsRegion3 = levelsAtlas.a(3);
		levelsRegion4 = levelsAtlas.a(4);
		levelsRegion1 = levelsAtlas.a(1);
		levelsRegion5 = levelsAtlas.a(5);
		levelsRegion6 = levelsAtlas.a(6);
		// These aliases copy references, so each descriptive name points at the same object as its
		// numbered field. Reassigning levelsRegion0 later would not change arrowRegion.
		arrowRegion = levelsRegion0;
		panelRegion = levelsRegion1;
		levelButtonRegion = levelsRegion2;
		lockedButtonRegion = levelsRegion3;
		lockRegion = levelsRegion4;
		starRegion = levelsRegion5;
		try {
			shopItemsPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "shopItemsTexture.xml");
			shopItemsPacker.c();
			shopItemsAtlas = shopItemsPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		shopItemRegion0 = shopItemsAtlas.a(0);
		shopItemRegion1 = shopItemsAtlas.a(1);
		shopItemRegion3 = shopItemsAtlas.a(3);
		shopItemRegion4 = shopItemsAtlas.a(4);
		shopItemRegion5 = shopItemsAtlas.a(5);
		shopItemRegion6 = shopItemsAtlas.a(6);
		shopItemRegion7 = shopItemsAtlas.a(7);
		shopItemRegion2 = shopItemsAtlas.a(2);
		// The only packer in the class that gets a d() call, made after all eight shop regions
		// have been read from its atlas.
		shopItemsPacker.d();
		try {
			buttonsPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "buttonsTexture.xml");
			buttonsPacker.c();
			buttonsAtlas = buttonsPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		buttonRegion15 = buttonsAtlas.a(15);
		buttonRegion7 = buttonsAtlas.a(7);
		buttonRegion20 = buttonsAtlas.a(20);
		buttonRegion16 = buttonsAtlas.a(16);
		buttonRegion10 = buttonsAtlas.a(10);
		buttonRegion12 = buttonsAtlas.a(12);
		buttonRegion18 = buttonsAtlas.a(18);
		buttonRegion19 = buttonsAtlas.a(19);
		buttonRegion0 = buttonsAtlas.a(0);
		buttonRegion2 = buttonsAtlas.a(2);
		buttonRegion11 = buttonsAtlas.a(11);
		buttonRegion6 = buttonsAtlas.a(6);
		buttonRegion17 = buttonsAtlas.a(17);
		buttonRegion8 = buttonsAtlas.a(8);
		buttonRegion1 = buttonsAtlas.a(1);
		buttonRegion14 = buttonsAtlas.a(14);
		buttonRegion9 = buttonsAtlas.a(9);
		buttonRegion13 = buttonsAtlas.a(13);
		buttonRegion3 = buttonsAtlas.a(3);
		buttonRegion4 = buttonsAtlas.a(4);
		buttonRegion5 = buttonsAtlas.a(5);
		buttonRegion21 = buttonsAtlas.a(21);
		// The chained assignment gives helpButtonRegion and closeRegion the same region,
		// buttonRegion11.
		helpButtonRegion = closeRegion = buttonRegion11;
		facebookButtonRegion = buttonRegion13;
		backButtonRegion = buttonRegion16;
		itemsRegion = buttonRegion8;
		shopRegion = buttonRegion17;
		// toggleOnRegion is button index 14 and toggleOffRegion is index 21, so the two states
		// come from unrelated slots.
		toggleOnRegion = buttonRegion14;
		toggleOffRegion = buttonRegion21;
		vibrationRegion = buttonRegion20;
		try {
			nightPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "nightTexture.xml");
			nightPacker.c();
			nightAtlas = nightPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		nightRegion0 = nightAtlas.a(0);
		frameRegion = nightRegion0;
		try {
			gameDecals3Packer = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "gameDecals3Texture.xml");
			gameDecals3Packer.c();
			gameDecals3Atlas = gameDecals3Packer.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		gameDecals3Region0 = gameDecals3Atlas.a(0);
		try {
			creaturesPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "creaturesTexture.xml");
			creaturesPacker.c();
			creaturesAtlas = creaturesPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		// The reads run in no index order; each field takes the region with its own number.
		creatureRegion25 = creaturesAtlas.a(25);
		creatureRegion27 = creaturesAtlas.a(27);
		creatureRegion30 = creaturesAtlas.a(30);
		creatureRegion28 = creaturesAtlas.a(28);
		creatureRegion29 = creaturesAtlas.a(29);
		creatureRegion32 = creaturesAtlas.a(32);
		creatureRegion31 = creaturesAtlas.a(31);
		creatureRegion26 = creaturesAtlas.a(26);
		creatureRegion1 = creaturesAtlas.a(1);
		creatureRegion5 = creaturesAtlas.a(5);
		creatureRegion6 = creaturesAtlas.a(6);
		creatureRegion7 = creaturesAtlas.a(7);
		creatureRegion8 = creaturesAtlas.a(8);
		creatureRegion11 = creaturesAtlas.a(11);
		creatureRegion12 = creaturesAtlas.a(12);
		creatureRegion2 = creaturesAtlas.a(2);
		creatureRegion3 = creaturesAtlas.a(3);
		creatureRegion4 = creaturesAtlas.a(4);
		creatureRegion19 = creaturesAtlas.a(19);
		creatureRegion21 = creaturesAtlas.a(21);
		creatureRegion22 = creaturesAtlas.a(22);
		creatureRegion20 = creaturesAtlas.a(20);
		creatureRegion23 = creaturesAtlas.a(23);
		creatureRegion13 = creaturesAtlas.a(13);
		creatureRegion14 = creaturesAtlas.a(14);
		creatureRegion15 = creaturesAtlas.a(15);
		creatureRegion18 = creaturesAtlas.a(18);
		creatureRegion16 = creaturesAtlas.a(16);
		creatureRegion17 = creaturesAtlas.a(17);
		creatureRegion10 = creaturesAtlas.a(10);
		creatureRegion9 = creaturesAtlas.a(9);
		creatureRegion0 = creaturesAtlas.a(0);
		creatureRegion24 = creaturesAtlas.a(24);
		creatureRegion37 = creaturesAtlas.a(37);
		// Frames are passed in index order 33, 34, 35, 36, with creaturesPacker's a() result
		// first, the same way the map tiled regions are built.
		creatureAnimationRegion = new org.andengine.opengl.c.d.f(creaturesPacker.a(), new b[]{creaturesAtlas.a(33), creaturesAtlas.a(34), creaturesAtlas.a(35), creaturesAtlas.a(36)});
		flameEmitterRegion = creatureAnimationRegion;
		// The menu bomb parts come from regions 25, 27, 29, 30 and 32. Regions 26, 28 and 31 are
		// read but get no second name.
		bombBodyRegion = creatureRegion25;
		bombEyesRegion = creatureRegion27;
		bombPupilsRegion = creatureRegion30;
		bombMouthRegion = creatureRegion32;
		bombArmRegion = creatureRegion29;
		// slotBombRegion is region 1, and the fuse and wick names map to regions 5, 6, 7, 10, 13,
		// 14, 15, 16 and 17 in the order written.
		slotBombRegion = creatureRegion1;
		fuseHeadRegion = creatureRegion5;
		fuseTailRegion = creatureRegion6;
		fuseFlareRegion = creatureRegion7;
		fuseRegion = creatureRegion10;
		fuseRingRegion = creatureRegion13;
		fuseCapRegion = creatureRegion14;
		fuseTipRegion = creatureRegion15;
		fuseTopRegion = creatureRegion16;
		wickRegion = creatureRegion17;
		try {
			strokeSmallPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/")
					.a(activity.getAssets(), "itemsStrokeSmallTexture.xml");
			strokeSmallPacker.c();
			strokeSmallAtlas = strokeSmallPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		strokeSmallRegion15 = strokeSmallAtlas.a(15);
		strokeSmallRegion4 = strokeSmallAtlas.a(4);
		strokeSmallRegion4Copy = strokeSmallAtlas.a(4);
		strokeSmallRegion13 = strokeSmallAtlas.a(13);
		strokeSmallRegion5 = strokeSmallAtlas.a(5);
		strokeSmallRegion6 = strokeSmallAtlas.a(6);
		strokeSmallRegion8 = strokeSmallAtlas.a(8);
		strokeSmallRegion11 = strokeSmallAtlas.a(11);
		strokeSmallRegion12 = strokeSmallAtlas.a(12);
		strokeSmallRegion1 = strokeSmallAtlas.a(1);
		strokeSmallRegion2 = strokeSmallAtlas.a(2);
		strokeSmallRegion0 = strokeSmallAtlas.a(0);
		strokeSmallRegion7 = strokeSmallAtlas.a(7);
		strokeSmallRegion14 = strokeSmallAtlas.a(14);
		strokeSmallRegion9 = strokeSmallAtlas.a(9);
		strokeSmallRegion10 = strokeSmallAtlas.a(10);
		// Icons map to indices 0 to 14 in the order written, with two exceptions: index 3 is never
		// read, and index 4 becomes powerUpLabelRegion. Index 15 keeps only its numbered name.
		glasses3dRegion = strokeSmallRegion0;
		bandageRegion = strokeSmallRegion1;
		batRegion = strokeSmallRegion2;
		powerUpLabelRegion = strokeSmallRegion4;
		bombRedRegion = strokeSmallRegion5;
		speedRegion = strokeSmallRegion6;
		coinsRegion = strokeSmallRegion7;
		healthRegion = strokeSmallRegion8;
		keyRegion = strokeSmallRegion9;
		lanternRegion = strokeSmallRegion10;
		maxBombsRegion = strokeSmallRegion11;
		rangeRegion = strokeSmallRegion12;
		bombPoisonRegion = strokeSmallRegion13;
		wingsRegion = strokeSmallRegion14;
	}

	public void loadMenuTextures() {}

	/**
	 * Music goes through engine.l() and sounds through engine.k(), all inside one try. An
	 * IOException on any file leaves that field and every later field unassigned and skips all the
	 * float settings at the end; the catch only prints the stack trace.
	 */
	private void loadMenuAudio() {
		try {
			menuThemeMusic = org.andengine.a.b.b.a(engine.l(), activity, "mfx/menu_theme.ogg");
			winThemeMusic = org.andengine.a.b.b.a(engine.l(), activity, "mfx/wintheme.ogg");
			// menuThemeMusic gets a(true) before the sounds load and a(0.7F) after them, the same
			// pair of calls gameThemeMusic gets in loadGameAudio.
			menuThemeMusic.a(true);
			batSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/bat.ogg");
			rollSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/roll.ogg");
			buttonSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/button.ogg");
			bombPlaceSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/bombplace.ogg");
			poisonSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/poison.ogg");
			wingSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/wing.ogg");
			angrySound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/angry.ogg");
			failSound = org.andengine.a.c.b.a(engine.k(), activity, "mfx/fail.ogg");
			// Only five menu audio objects get a float setting: wing 0.5, fail 0.35, poison 0.4,
			// menu theme 0.7 and win theme 0.6. bat, roll, button, bombPlace and angry get none.
			wingSound.a(0.5F);
			failSound.a(0.35F);
			poisonSound.a(0.4F);
			menuThemeMusic.a(0.7F);
			winThemeMusic.a(0.6F);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadLevelSelectResources() {
		loadLevelSelectGraphics();
		loadLevelSelectFonts();
		loadLevelSelectAudio();
	}

	public void loadLevelSelectGraphics() {}

	public void loadLevelSelectFonts() {}

	public void unloadLevelSelectTextures() {}

	public void loadLevelSelectAudio() {}

	public void loadShopResources() {
		loadShopGraphics();
		loadShopAudio();
	}

	public void loadShopGraphics() {}

	public void loadShopFonts() {}

	public void unloadShopTextures() {}

	public void loadShopAudio() {}

	/**
	 * Loads graphics, then fonts, then audio. Nothing checks whether the game resources were
	 * already loaded, so a second call builds new atlases and sounds and overwrites the fields.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	/**
	 * Builds the explosion, cloud and control atlases directly from PNG files, then loads seven
	 * packer atlases (bombs, passive effects, particles, info, large creatures, map and strokes)
	 * with the same loader steps as loadMenuGraphics.
	 */
	public void loadGameGraphics() {
		explosionAtlas = new org.andengine.opengl.c.a.a.c(activity.o(), 1024, 256, org.andengine.opengl.c.f.f);
		// Both animations are created against explosionAtlas before its a(...) and g() calls,
		// which sit in a try that logs the library exception.
		explosionAnimation = org.andengine.opengl.c.a.a.b.a(explosionAtlas, activity, "gfx/animations/explosion.png", 14, 1);
		boxExplosionAnimation = org.andengine.opengl.c.a.a.b.a(explosionAtlas, activity, "gfx/animations/box_explosion.png", 6, 1);
		try {
			explosionAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
			explosionAtlas.g();
		} catch (org.andengine.opengl.c.a.b.a.b.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		cloudAtlas = new org.andengine.opengl.c.a.a.c(activity.o(), 512, 256, org.andengine.opengl.c.f.f);
		cloudAnimation = org.andengine.opengl.c.a.a.b.a(cloudAtlas, activity, "gfx/animations/cloud.png", 8, 3);
		try {
			cloudAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
			cloudAtlas.g();
		} catch (org.andengine.opengl.c.a.b.a.b.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		// g() is called here outside any try, unlike for the explosion and cloud atlases, and no
		// a(...) call comes before it.
		controlAtlas = new org.andengine.opengl.c.a.a.a_2(activity.o(), 256, 128, org.andengine.opengl.c.f.b);
		controlBaseRegion = org.andengine.opengl.c.a.a.b.a(controlAtlas, activity, "gfx/onscreen_control_base.png", 0, 0);
		controlKnobRegion = org.andengine.opengl.c.a.a.b.a(controlAtlas, activity, "gfx/onscreen_control_knob.png", 128, 0);
		controlAtlas.g();
		try {
			bombsPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "bombsTexture.xml");
			bombsPacker.c();
			bombsAtlas = bombsPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		// Index 1 is read twice, giving bombRegion1 and bombRegion1Copy; index 0 is not read.
		bombRegion1 = bombsAtlas.a(1);
		bombRegion1Copy = bombsAtlas.a(1);
		bombRegion3 = bombsAtlas.a(3);
		bombRegion2 = bombsAtlas.a(2);
		bombButtonRegion = bombRegion1Copy;
		try {
			passivePacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "passiveEffectsTexture.xml");
			passivePacker.c();
			passiveAtlas = passivePacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		passiveRegion2 = passiveAtlas.a(2);
		passiveRegion3 = passiveAtlas.a(3);
		passiveRegion4 = passiveAtlas.a(4);
		passiveRegion5 = passiveAtlas.a(5);
		passiveRegion0 = passiveAtlas.a(0);
		passiveRegion1 = passiveAtlas.a(1);
		passiveRegion8 = passiveAtlas.a(8);
		passiveRegion6 = passiveAtlas.a(6);
		passiveRegion7 = passiveAtlas.a(7);
		bombTypeRegion = passiveRegion0;
		try {
			particlesPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "particlesTexture.xml");
			particlesPacker.c();
			particlesAtlas = particlesPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		particleRegion0 = particlesAtlas.a(0);
		particleRegion1 = particlesAtlas.a(1);
		particleRegion2 = particlesAtlas.a(2);
		particleRegion4 = particlesAtlas.a(4);
		try {
			infoPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "infoWindow.xml");
			infoPacker.c();
			infoAtlas = infoPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		infoRegion0 = infoAtlas.a(0);
		infoRegion1 = infoAtlas.a(1);
		infoRegion2 = infoAtlas.a(2);
		try {
			largeCreaturesPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "largeCreaturesTexture.xml");
			largeCreaturesPacker.c();
			largeCreaturesAtlas = largeCreaturesPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		largeCreatureRegion0 = largeCreaturesAtlas.a(0);
		largeCreatureRegion1 = largeCreaturesAtlas.a(1);
		largeCreatureRegion2 = largeCreaturesAtlas.a(2);
		largeCreatureRegion3 = largeCreaturesAtlas.a(3);
		try {
			mapPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "mapTexture.xml");
			mapPacker.c();
			mapAtlas = mapPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		mapRegion9 = mapAtlas.a(9);
		mapRegion10 = mapAtlas.a(10);
		mapRegion7 = mapAtlas.a(7);
		mapRegion8 = mapAtlas.a(8);
		mapRegion3 = mapAtlas.a(3);
		mapRegion4 = mapAtlas.a(4);
		mapRegion5 = mapAtlas.a(5);
		mapRegion6 = mapAtlas.a(6);
		mapRegion11 = mapAtlas.a(11);
		mapRegion0 = mapAtlas.a(0);
		mapRegion1 = mapAtlas.a(1);
		mapRegion2 = mapAtlas.a(2);
		mapRegion12 = mapAtlas.a(12);
		mapRegion13 = mapAtlas.a(13);
		// Each tiled region takes mapPacker's a() result and an array of two regions already read
		// above, so regions 7 to 10 must be assigned before these lines.
		mapTiledRegion0 = new org.andengine.opengl.c.d.f(mapPacker.a(), new b[]{mapRegion9, mapRegion10});
		mapTiledRegion1 = new org.andengine.opengl.c.d.f(mapPacker.a(), new b[]{mapRegion7, mapRegion8});
		mapAnimation1 = mapTiledRegion0;
		mapAnimation2 = mapTiledRegion1;
		boxRegion = mapRegion9;
		safeBoxRegion = mapRegion13;
		try {
			strokePacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "itemsStrokeTexture.xml");
			strokePacker.c();
			strokeAtlas = strokePacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		strokeRegion1 = strokeAtlas.a(1);
		strokeRegion1Copy = strokeAtlas.a(1);
		strokeRegion7 = strokeAtlas.a(7);
		strokeRegion2 = strokeAtlas.a(2);
		strokeRegion3 = strokeAtlas.a(3);
		strokeRegion4 = strokeAtlas.a(4);
		strokeRegion5 = strokeAtlas.a(5);
		strokeRegion6 = strokeAtlas.a(6);
	}

	/**
	 * Calls h() on explosionAtlas and controlAtlas only. It dereferences both, so it must follow
	 * loadGameGraphics.
	 */
	public void unloadGameTextures() {
		explosionAtlas.h();
		controlAtlas.h();
	}

	private void loadGameFonts() {}

	/**
	 * Sounds here take activity.q() as their first argument, while menu sounds take engine.k();
	 * music still uses engine.l(). As in loadMenuAudio, one IOException skips every later load and
	 * all the float settings.
	 */
	private void loadGameAudio() {
		try {
			bombExplodeSound = org.andengine.a.c.b.a(activity.q(), activity, "mfx/bomb_explode.ogg");
			explosionSound = org.andengine.a.c.b.a(activity.q(), activity, "mfx/exposion2.ogg");
			timerTickSound = org.andengine.a.c.b.a(activity.q(), activity, "mfx/timerTick.ogg");
			gameThemeMusic = org.andengine.a.b.b.a(engine.l(), activity, "mfx/game_theme1.ogg");
			shortPopSound = org.andengine.a.c.b.a(activity.q(), activity, "mfx/short_pop_sound.ogg");
			winSound = org.andengine.a.c.b.a(activity.q(), activity, "mfx/winsound.ogg");
			// gameThemeMusic gets a(true) and 0.7. timerTickSound gets 0.5, bombExplodeSound 0.6
			// and winSound 0.4, while explosionSound and shortPopSound get no float setting.
			gameThemeMusic.a(true);
			gameThemeMusic.a(0.7F);
			timerTickSound.a(0.5F);
			bombExplodeSound.a(0.6F);
			winSound.a(0.4F);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the overlay, decals, splash and second decals atlases in that order, with the same
	 * loader steps as the other packers. It uses only activity, so it can run before
	 * loadMenuResources but not before prepareManager.
	 */
	public void loadSplashScreen() {
		try {
			overlayPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "overlayTexture.xml");
			overlayPacker.c();
			overlayAtlas = overlayPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		overlayRegion0 = overlayAtlas.a(0);
		try {
			gameDecalsPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "gameDecalsTexture.xml");
			gameDecalsPacker.c();
			gameDecalsAtlas = gameDecalsPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		// All 24 decal indices are read before the half region and the names below, which depend
		// on regions 0 to 20.
		gameDecalsRegion2 = gameDecalsAtlas.a(2);
		gameDecalsRegion0 = gameDecalsAtlas.a(0);
		gameDecalsRegion23 = gameDecalsAtlas.a(23);
		gameDecalsRegion4 = gameDecalsAtlas.a(4);
		gameDecalsRegion5 = gameDecalsAtlas.a(5);
		gameDecalsRegion14 = gameDecalsAtlas.a(14);
		gameDecalsRegion7 = gameDecalsAtlas.a(7);
		gameDecalsRegion13 = gameDecalsAtlas.a(13);
		gameDecalsRegion20 = gameDecalsAtlas.a(20);
		gameDecalsRegion21 = gameDecalsAtlas.a(21);
		gameDecalsRegion12 = gameDecalsAtlas.a(12);
		gameDecalsRegion9 = gameDecalsAtlas.a(9);
		gameDecalsRegion10 = gameDecalsAtlas.a(10);
		gameDecalsRegion11 = gameDecalsAtlas.a(11);
		gameDecalsRegion8 = gameDecalsAtlas.a(8);
		gameDecalsRegion15 = gameDecalsAtlas.a(15);
		gameDecalsRegion1 = gameDecalsAtlas.a(1);
		gameDecalsRegion17 = gameDecalsAtlas.a(17);
		gameDecalsRegion19 = gameDecalsAtlas.a(19);
		gameDecalsRegion18 = gameDecalsAtlas.a(18);
		gameDecalsRegion16 = gameDecalsAtlas.a(16);
		gameDecalsRegion6 = gameDecalsAtlas.a(6);
		gameDecalsRegion3 = gameDecalsAtlas.a(3);
		gameDecalsRegion22 = gameDecalsAtlas.a(22);
		// Builds a new region from four values of gameDecalsRegion14 plus its g() value halved.
		// For example, a g() of 120 gives the new region 60.0.
		gameDecalsRegion14Half = new org.andengine.opengl.c.d.d(gameDecalsRegion14.c(), gameDecalsRegion14.d(), gameDecalsRegion14.e(), gameDecalsRegion14.f(), gameDecalsRegion14.g() / 2.0F);
		gameDecalsFrame = gameDecalsRegion14Half;
		cloudRegion = gameDecalsRegion0;
		bigCloudRegion = gameDecalsRegion2;
		glowRegion = gameDecalsRegion7;
		sparkRegion = gameDecalsRegion8;
		titleGlowRegion = gameDecalsRegion10;
		borderRegion = gameDecalsRegion12;
		cartRegion = gameDecalsRegion13;
		trackRegion = gameDecalsRegion15;
		lightRegion = gameDecalsRegion20;
		try {
			newSplashPacker = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "newsplashTexture.xml");
			newSplashPacker.c();
			newSplashAtlas = newSplashPacker.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		newSplashRegion1 = newSplashAtlas.a(1);
		newSplashRegion0 = newSplashAtlas.a(0);
		// The chained assignment makes titleRegion and logoRegion both newSplashRegion0.
		titleRegion = logoRegion = newSplashRegion0;
		menuButtonRegion = newSplashRegion1;
		try {
			gameDecals2Packer = new org.andengine.d.a.a.a.a.a.c(activity.o(), "gfx/packer/").a(activity.getAssets(), "gameDecals2Texture.xml");
			gameDecals2Packer.c();
			gameDecals2Atlas = gameDecals2Packer.b();
		} catch (org.andengine.d.a.a.a.a.a.a.a exception) {
			org.andengine.g.e.a.a(exception);
		}
		gameDecals2Region0 = gameDecals2Atlas.a(0);
		tileRegion = backgroundTileRegion = gameDecals2Region0;
	}

	public void unloadSplashScreen() {}

	/**
	 * Called by SceneManager when a scene is left for the loading scene, and when the next one is
	 * entered. The loads and unloads around these calls do the work; nothing else is kept here.
	 */
	public void onExit() {}

	public void onEnter() {}

	/**
	 * Writes the shared handles onto the singleton, so later getInstance() callers see them. Each
	 * call also builds a fresh SaveData that replaces gameState, and sets showSupportDialog to the
	 * negation of its saved liked flag: false once liked, true otherwise.
	 */
	public static void prepareManager(org.andengine.b.a_2 engine, MainActivity activity, org.andengine.b.a.b camera, org.andengine.opengl.e.e vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
		getInstance().gameState = new SaveData();
		getInstance().showSupportDialog = !getInstance().gameState.facebookLiked;
		getInstance().supportDialogShown = false;
	}

	/**
	 * Not synchronized. The null check only matters if instance has been cleared, since the field
	 * is set when the class loads.
	 */
	public static GameResources getInstance() {
		if (instance == null) {
			instance = new GameResources();
		}
		return instance;
	}
}
