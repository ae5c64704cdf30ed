/*
 * Drives the menu, level select and loading scenes with GameDriver taps and checks where each one
 * lands. saved writes progress to the data and settings preferences before the game starts.
 * toLevelSelect opens the select screen from the menu, and levelButton walks the page, slot and
 * row layout down to one level's button. LevelPlayTest reuses these helpers. The last test loads
 * the levels one after another and gathers the creature kinds they hold.
 */
package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the menu to a level: the level select, the loading scene, entering the level and its
 * tutorial, and the level files behind every playable button.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	/** Saved progress as a returning player would have it, written before the game starts. */
	static void saved(int levelUnlocked, boolean tutorialSeen) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("levelunlocked", levelUnlocked).commit();
		// The settings flag is stored inverted: a seen tutorial writes firstseentutorial as false,
		// which is what the tutorial test expects once the last page is passed.
		context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("firstseentutorial", !tutorialSeen).commit();
	}

	static LevelChooseScene toLevelSelect(GameDriver game) {
		// Valid only while the menu is the current scene, or the cast throws. The 0.5 s wait lets
		// the scene change before the select scene is read back.
		game.tap(((MenuScene) SceneManager.getInstance().getCurrentScene()).playMenuButton);
		game.idle(0.5f);
		return (LevelChooseScene) SceneManager.getInstance().getCurrentScene();
	}

	/** The button of a level: page index / 15, slot index % 5, and row (index % 15) / 5 of that slot's stack. */
	static org.andengine.c.f.d levelButton(LevelChooseScene select, int index) {
		org.andengine.c.a_2[] pages = { select.firstColumn, select.secondColumn, select.thirdColumn, select.fourthColumn };
		// Index 22, for example, is on page 1, slot 2, row 1, so the walk goes one panel down.
		org.andengine.c.b_2 panel = pages[index / 15].f(index % 5);
		org.andengine.c.b_2 button = null;
		// Each pass sorts the current panel's children: the one whose au() is panelRegion becomes
		// the next, deeper panel, and any other becomes the button. After passes 0 to r, the
		// button held belongs to row r.
		for (int row = 0; row <= (index % 15) / 5; row++) {
			org.andengine.c.b_2 next = null;
			for (int i = 0; i < panel.Z(); i++) {
				org.andengine.c.f.d child = (org.andengine.c.f.d) panel.f(i);
				if (child.au() == GameResources.getInstance().panelRegion)
					next = child;
				else
					button = child;
			}
			panel = next;
		}
		return (org.andengine.c.f.d) button;
	}

	static boolean hasText(org.andengine.c.b_2 entity, String text) {
		for (int i = 0; i < entity.Z(); i++)
			if (entity.f(i) instanceof org.andengine.c.g.b_2 && ((org.andengine.c.g.b_2) entity.f(i)).g().toString().equals(text))
				return true;
		return false;
	}

	@Test
	public void levelSelectPagesAndShowsOpenLockedAndSoonLevels() {
		GameDriver game = GameDriver.toMenu();
		LevelChooseScene select = toLevelSelect(game);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
		// a new player has level 1 open, level 2 locked, and the levels past the last one are out soon
		assertTrue(hasText(levelButton(select, 0), "1"));
		assertSame(GameResources.getInstance().levelButtonRegion, levelButton(select, 0).au());
		assertSame(GameResources.getInstance().lockedButtonRegion, levelButton(select, 1).au());
		// Index 44, level 45, is the first one shown as out soon; index 43 is not.
		assertFalse(hasText(levelButton(select, 43), "out"));
		assertTrue(hasText(levelButton(select, 44), "out"));

		float start = select.firstColumn.P();
		game.tap(select.rightArrow);
		game.idle(0.7f);
		// One tap on the right arrow slides the first page 800 pixels left. The 0.5 pixel
		// tolerance allows the slide to stop slightly off that value.
		assertEquals(start - 800, select.firstColumn.P(), 0.5f);
		game.tap(select.leftArrow);
		game.idle(0.7f);
		assertEquals(start, select.firstColumn.P(), 0.5f);

		org.andengine.c.f.d locked = levelButton(select, 1);
		game.tap(locked);
		// Tapping a locked button must leave the select scene in place, even after 1.5 s.
		game.idle(1.5f);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
	}

	@Test
	public void backFromLevelSelectReturnsToMenu() {
		GameDriver game = GameDriver.toMenu();
		toLevelSelect(game);
		game.back();
		game.idle(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.sceneType());
	}

	@Test
	public void levelButtonLoadsThatLevelAndPromptsATap() {
		saved(1, true);
		GameDriver game = GameDriver.toMenu();
		LevelChooseScene select = toLevelSelect(game);
		game.tap(levelButton(select, 1));
		// The loading scene is current right away, with level index 1 already loaded.
		assertEquals(SceneManager.SceneType.SCENE_LOADING, game.sceneType());
		// level 2's file is the five cells wide corridor
		assertEquals(1, LevelScene.levelIndex);
		assertEquals(5, LevelScene.levelMap.width);
		LoadingScene loading = (LoadingScene) SceneManager.getInstance().getCurrentScene();
		assertFalse(loading.tapText.isVisible());
		game.idle(1.1f);
		// The tap prompt shows only after the 1.1 s wait.
		assertTrue(loading.tapText.isVisible());
	}

	@Test
	public void tapOnLoadingEntersLevelAndShowsTutorial() {
		saved(0, true);
		GameDriver game = GameDriver.toMenu();
		game.tap(levelButton(toLevelSelect(game), 0));
		game.idle(1.1f);
		// A touch at 400,240 in camera coordinates takes the loading scene into the game.
		game.touch(400, 240);
		assertEquals(SceneManager.SceneType.SCENE_GAME, game.sceneType());
		org.andengine.b.a.b camera = game.activity.getEngine().f();
		assertSame(LevelScene.mainScene, camera.getHUD());
		assertSame(LevelScene.player, camera.getChaseEntity());
		game.idle(0.7f);
		assertSame(LevelScene.tutorialDialog, SceneManager.getInstance().getCurrentScene().w());
	}

	@Test
	public void tutorialPagesGoBackAndForthAndAreShownInFullOnce() {
		// Nothing is saved beforehand, so this runs as a first visit and SKIP is hidden.
		GameDriver game = GameDriver.toMenu();
		game.tap(levelButton(toLevelSelect(game), 0));
		game.idle(1.1f);
		game.touch(400, 240);
		game.idle(0.7f);
		LevelScene.TutorialDialog tutorial = LevelScene.tutorialDialog;
		// the first time there is no SKIP, and the creatures wait
		assertFalse(tutorial.skipButton.L());
		assertTrue(((BombThat) LevelScene.creatureLayer.f(0)).isIgnoreUpdate());
		int pages = tutorial.pages.size();
		assertTrue(pages > 9);
		game.tap(tutorial.nextButton);
		game.idle(0.1f);
		assertEquals(1, tutorial.pageIndex);
		assertTrue(tutorial.pages.get(1).L());
		game.tap(tutorial.backButton);
		game.idle(0.1f);
		assertEquals(0, tutorial.pageIndex);
		// Tapping next once per page goes past the last page. That closes the dialog, shows SKIP
		// from then on and stores firstseentutorial as false.
		for (int i = 0; i < pages; i++) {
			game.tap(tutorial.nextButton);
			game.idle(0.1f);
		}
		game.idle(0.5f);
		assertEquals(null, SceneManager.getInstance().getCurrentScene().w());
		assertFalse(((BombThat) LevelScene.creatureLayer.f(0)).isIgnoreUpdate());
		assertTrue(tutorial.skipButton.L());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
				.getBoolean("firstseentutorial", true));
	}

	@Test
	public void everyPlayableLevelLoadsAndTheLevelsHoldEveryCreatureKind() {
		// With progress up to index 43 saved, the loop loads each level through SceneManager
		// rather than through its button.
		saved(43, true);
		GameDriver game = GameDriver.toMenu();
		game.tap(levelButton(toLevelSelect(game), 0));
		game.idle(1.1f);
		game.touch(400, 240);
		Set<BombThat.CharacterType> kinds = EnumSet.noneOf(BombThat.CharacterType.class);
		// Starts at 1 because level 0 is already running from the tap; hiddenLevelCount bounds the
		// loop.
		for (int level = 1; level < GameResources.getInstance().gameState.hiddenLevelCount; level++) {
			// what NEXT does on the complete dialog
			GameResources.getInstance().gameState.currentLevel = level;
			SceneManager.getInstance().loadLevel(game.activity.getEngine(), level);
			game.idle(1.1f);
			assertEquals(level, LevelScene.levelIndex);
			assertNotNull(LevelScene.player);
			assertEquals(1, LevelScene.keyLayer.Z());
			assertTrue(LevelScene.creatureLayer.Z() > 0);
			kinds.addAll(LevelScene.creatureTypesOnLevel);
		}
		// Across all the levels, every kind but PLAYER must appear at least once.
		assertEquals(EnumSet.complementOf(EnumSet.of(BombThat.CharacterType.PLAYER)), kinds);
	}
}
