/*
 * Drives the main menu through GameDriver on Robolectric and checks each of its buttons: credits,
 * the sound, music and vibration toggles, the help and shop overlays, exit, the rate and page
 * links, and the support prompt. Each test starts at the menu with GameDriver.toMenu(). It then
 * acts with taps, back presses and idle time, and reads results from the menu scene, the
 * GameResources saved state and Robolectric shadows. Checks on settings end with back and
 * relaunch, so that the second run reads what the first one wrote.
 */
package com.quametor.bombthats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * The cast throws if any other scene type is current, so call this only while the menu is
	 * showing.
	 */
	static MenuScene menu() {
		return (MenuScene) SceneManager.getInstance().getCurrentScene();
	}

	// whether a toggle shows its on (0) or off (1) mark
	static boolean shown(org.andengine.c.a_2 toggle, int mark) {
		return ((org.andengine.c.a_2) toggle.f(mark)).isVisible();
	}

	/**
	 * The saved state is fetched again on each call, so a value read after relaunch comes from
	 * what the new run loaded and not from the earlier object.
	 */
	static SaveData state() {
		return GameResources.getInstance().gameState;
	}

	/**
	 * Credits open on a tap and close on back, and they also close by themselves when left to run;
	 * 46 seconds is enough for them to end.
	 */
	@Test
	public void theCreditsButtonRunsTheCreditsUntilBackOrTheirEnd() {
		GameDriver game = GameDriver.toMenu();
		MenuScene menu = menu();
		game.tap(menu.creditsButton);
		game.idle(1);
		assertTrue(menu.creditsShowing);
		assertTrue(menu.creditsLayer.isVisible());
		assertEquals(0.9f, menu.creditsOverlay.X(), 0.01f);
		assertTrue(menu.creditsLayer.Q() < -20);

		// The credits take this back press, so no exit dialog is raised and the credits layer
		// returns to 0.
		game.back();
		game.idle(0.5f);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(menu.creditsShowing);
		assertFalse(menu.creditsLayer.isVisible());
		assertEquals(0, menu.creditsLayer.Q(), 0.01f);

		game.tap(menu.creditsButton);
		game.idle(46);
		assertFalse(menu.creditsShowing);
		assertFalse(menu.creditsLayer.isVisible());
		// the menu's buttons are back
		game.tap(menu.playMenuButton);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
	}

	/**
	 * Each toggle flips one saved flag, applies its effect at once (engine.k()'s master volume or
	 * the theme music's effective volume) and swaps the mark shown.
	 */
	@Test
	public void theTogglesSwitchSoundMusicAndVibrationAndTheChoiceIsKept() {
		GameDriver game = GameDriver.toMenu();
		MenuScene menu = menu();
		org.andengine.b.a_2 engine = game.activity.getEngine();
		// as written, musicToggle switches the sound effects and soundToggle the music
		game.tap(menu.musicToggle);
		assertFalse(state().soundOn);
		assertEquals(0, engine.k().getMasterVolume(), 0);
		assertFalse(shown(menu.musicToggle, 0));
		assertTrue(shown(menu.musicToggle, 1));
		game.tap(menu.soundToggle);
		assertFalse(state().musicOn);
		assertEquals(0, GameResources.getInstance().menuThemeMusic.getEffectiveVolume(), 0);
		assertTrue(shown(menu.soundToggle, 1));
		game.tap(menu.vibrateToggle);
		assertFalse(state().vibrateOn);
		// Switching vibration back on vibrates with the pattern checked below, which is read from
		// Robolectric's shadow of the system Vibrator.
		game.tap(menu.vibrateToggle);
		assertTrue(state().vibrateOn);
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 0, 200, 100, 100, 50, 50 }, shadowOf(vibrator).getPattern());
		game.tap(menu.musicToggle);
		assertTrue(state().soundOn);
		assertEquals(1, engine.k().getMasterVolume(), 0);

		game.back(); // the exit prompt saves
		// After relaunch the toggles are drawn from the saved flags: music stays off with its off
		// mark shown and the theme silent, while sound and vibration are on again.
		game = game.relaunch();
		menu = menu();
		assertTrue(state().soundOn);
		assertFalse(state().musicOn);
		assertTrue(state().vibrateOn);
		assertTrue(shown(menu.soundToggle, 1));
		assertFalse(shown(menu.soundToggle, 0));
		assertEquals(0, GameResources.getInstance().menuThemeMusic.getEffectiveVolume(), 0);
	}

	/**
	 * A silent ringer forces all three flags off for this run only, without changing the saved
	 * choice; after saving and relaunching with a normal ringer, every flag reads true again.
	 */
	@Test
	public void aSilentRingerTurnsThemAllOffAndKeepsTheSavedChoice() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		GameDriver game = GameDriver.toMenu();
		assertFalse(state().soundOn);
		assertFalse(state().musicOn);
		assertFalse(state().vibrateOn);
		assertEquals(0, GameResources.getInstance().menuThemeMusic.getEffectiveVolume(), 0);
		game.back(); // the exit prompt saves
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		game.relaunch();
		assertTrue(state().soundOn && state().musicOn && state().vibrateOn);
	}

	/**
	 * Help opens the shared OptionsScene overlay, whose toggles write the same saved flags as the
	 * menu's, so changes made there show on the menu toggles after relaunch. Unlike the menu, its
	 * musicToggle switches the music here.
	 */
	@Test
	public void helpOpensTheOptionsWhoseTogglesAreTheSameSettings() {
		GameDriver game = GameDriver.toMenu();
		MenuScene menu = menu();
		game.tap(menu.helpButton);
		OptionsScene options = SceneManager.getInstance().optionsScene;
		assertSame(options, menu.w());
		game.idle(1.1f);
		game.tap(options.musicToggle);
		assertFalse(state().musicOn);
		assertEquals(0, GameResources.getInstance().menuThemeMusic.getEffectiveVolume(), 0);
		assertTrue(shown(options.musicToggle, 1));
		game.tap(options.soundToggle);
		assertFalse(state().soundOn);
		assertEquals(0, game.activity.getEngine().k().getMasterVolume(), 0);
		game.tap(options.vibrationToggle);
		assertFalse(state().vibrateOn);

		// The first back closes the overlay without an exit prompt; only a second back, from the
		// bare menu, raises the prompt.
		game.back();
		game.idle(0.6f);
		assertNull(menu.w());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		game.back(); // the exit prompt saves
		game = game.relaunch();
		assertFalse(state().musicOn);
		assertFalse(state().soundOn);
		assertFalse(state().vibrateOn);
		assertTrue(shown(menu().soundToggle, 1));
		assertTrue(shown(menu().musicToggle, 1));
	}

	/**
	 * Both back and the exit button raise the exit prompt. Showing it records one interstitial
	 * request and writes the settings preferences before any answer is given. No leaves the
	 * activity running, while Yes finishes it and kills the process.
	 */
	@Test
	public void exitAndBackAskBeforeQuittingAndYesFinishes() {
		GameDriver game = GameDriver.toMenu();
		int requests = ads.Interstitial.getRequests().size();
		game.back();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("EXIT!", shadowOf(prompt).getTitle().toString());
		assertEquals(requests + 1, ads.Interstitial.getRequests().size());
		assertTrue(game.activity.getSharedPreferences("settings", Context.MODE_PRIVATE).contains("sound"));
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.idle(0.05f);
		assertFalse(game.activity.isFinishing());

		// Without this reset, getLatestAlertDialog could return the prompt that was already
		// answered rather than the one the exit button raises.
		ShadowAlertDialog.reset();
		game.tap(menu().exitMenuButton);
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.idle(0.05f);
		assertTrue(game.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * The rate button is static on MenuScene, unlike the page button. Each opens a VIEW intent:
	 * the store details link for this package, and an https page.
	 */
	@Test
	public void rateAndPageButtonsOpenTheirPages() {
		GameDriver game = GameDriver.toMenu();
		game.tap(MenuScene.rateButton);
		Intent rate = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.quametor.bombthats", rate.getDataString());
		game.tap(menu().facebookButton);
		Intent page = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("https://") && page.getData().getHost().endsWith(".example"));
	}

	/**
	 * The support prompt does not appear on the first launch; it appears on the second. Going to
	 * level select and back in the same run does not show it again.
	 */
	@Test
	public void theSupportPromptComesFromTheSecondLaunchOnceARunUntilAnswered() {
		GameDriver game = GameDriver.toMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		game = game.relaunch();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Support Bombthats!", shadowOf(prompt).getTitle().toString());

		ShadowAlertDialog.reset();
		game.tap(menu().playMenuButton);
		game.back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.sceneType());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The prompt from before the reset is answered only now; its neutral button sets the liked
		// flag, and later launches then skip the prompt.
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		game.idle(0.05f);
		assertTrue(state().facebookLiked);
		game = game.relaunch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playGoesToTheLevelSelect() {
		GameDriver game = GameDriver.toMenu();
		game.tap(menu().playMenuButton);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
	}

	/**
	 * The shop overlay is one shared SceneManager instance. The button pressed only sets its mode,
	 * and back closes it so that the other button can open it again.
	 */
	@Test
	public void itemsAndShopButtonsOpenTheShopInTheirMode() {
		GameDriver game = GameDriver.toMenu();
		MenuScene menu = menu();
		BombShopScene shop = SceneManager.getInstance().shopScene;
		game.tap(menu.itemsButton);
		assertSame(shop, menu.w());
		assertEquals(BombShopScene.ShopMode.ITEMS, shop.mode);
		game.back();
		game.idle(0.1f);
		assertNull(menu.w());
		game.tap(menu.shopButton);
		assertSame(shop, menu.w());
		assertEquals(BombShopScene.ShopMode.SHOP, shop.mode);
	}
}
