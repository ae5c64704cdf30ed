package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Playing the first levels by touches: walking, bombing, power-ups, the key, being bitten and
 * pausing. Level 1 is a lesson: a bomb beside its bomb box breaks it, and its blast kills the
 * boxed-in bombthat and opens the two empty boxes, one holding the key.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {

	GameDriver game;

	/**
	 * Starts a level from the select screen with the tutorial seen before, and skips the tutorial;
	 * the items are bought in the shop before, for 60 seconds each.
	 */
	void play(int level, int health, TimedItem.ItemType... bought) {
		// Levels up to the one played are unlocked, and the tutorial counts as seen.
		LevelSelectTest.saved(level, true);
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putInt("player_health", health).commit();
		game = GameDriver.toMenu();
		// Added after launch and before the level starts.
		for (TimedItem.ItemType item : bought)
			TouchScene.addItem(item, 60);
		game.tap(LevelSelectTest.levelButton(LevelSelectTest.toLevelSelect(game), level));
		// 1.1 s of loading, a touch to enter, 0.7 s for the tutorial to show, then SKIP.
		game.idle(1.1f);
		game.touch(400, 240);
		game.idle(0.7f);
		game.tap(LevelScene.tutorialDialog.skipButton);
		game.idle(0.5f);
	}

	/** Holds the on-screen control towards one side, then waits for the step to end. */
	void walk(BombThat.Direction direction) {
		float[] point = hold(direction);
		game.idle(0.3f);
		game.release(point[0], point[1]);
		game.idle(0.8f);
	}

	/** Puts a finger on the on-screen control towards one side; returns that point of the screen. */
	float[] hold(BombThat.Direction direction) {
		// The last matching child is used. If none matches, control stays null and the next line
		// throws.
		org.andengine.b.a.a.a.b control = null;
		for (int i = 0; i < LevelScene.mainScene.Z(); i++)
			if (LevelScene.mainScene.f(i) instanceof org.andengine.b.a.a.a.b)
				control = (org.andengine.b.a.a.a.b) LevelScene.mainScene.f(i);
		org.andengine.c.f.d base = control.f();
		float x = base.am() / 2, y = base.an() / 2;
		// Points sit at 10% or 90% along one axis of the control and at its centre on the other.
		// NONE falls to the default and goes right.
		switch (direction) {
		case UP: y = base.an() * 0.1f; break;
		case DOWN: y = base.an() * 0.9f; break;
		case LEFT: x = base.am() * 0.1f; break;
		default: x = base.am() * 0.9f; break;
		}
		float[] world = base.convertLocalToScene(x, y);
		org.andengine.b.a.b camera = game.activity.getEngine().f();
		// Scene coordinates minus the camera's top-left, as press expects.
		float[] point = { world[0] - camera.getXMin(), world[1] - camera.getYMin() };
		game.press(point[0], point[1]);
		return point;
	}

	int[] cell() {
		return new int[] { LevelScene.player.getCellX(), LevelScene.player.getCellY() };
	}

	/** From the start, one step right and a bomb beside the bomb box; waits out the fuse and blast. */
	void bombTheBombBox() {
		walk(BombThat.Direction.RIGHT);
		game.tap(LevelScene.mainScene.bombButton);
		// the fuse, the box bomb's blast, the creature's death and the key box's check each second
		game.idle(6.5f);
	}

	int[] keyCell() {
		KeyChest safe = (KeyChest) LevelScene.keyLayer.f(0);
		// Pixels divided by 50 give the cell: 250 is column 5.
		return new int[] { (int) safe.P() / 50, (int) safe.Q() / 50 };
	}

	/** From the bomb's cell to the cell of one of the two empty boxes, (3,2) or (5,1). */
	void walkTo(int[] cell) {
		walk(BombThat.Direction.RIGHT);
		// The bomb was left at 2,1. For 3,2 go right once and then down; for 5,1 go right three
		// times.
		if (cell[1] == 2) {
			walk(BombThat.Direction.DOWN);
		} else {
			walk(BombThat.Direction.RIGHT);
			walk(BombThat.Direction.RIGHT);
		}
	}

	@Test
	public void controlMovesThePlayerCellByCellAndWallsAndBoxesStopIt() {
		play(0, 3);
		assertEquals(1, cell()[0]);
		walk(BombThat.Direction.RIGHT);
		assertEquals(2, cell()[0]);
		// Column 2 at 50 pixels a cell is x 100.
		assertEquals(100, LevelScene.player.P(), 0.01f);
		// Neither step gets through; the box at 3,1 is still standing.
		walk(BombThat.Direction.UP);
		walk(BombThat.Direction.RIGHT);
		assertEquals(2, cell()[0]);
		assertEquals(1, cell()[1]);
	}

	@Test
	public void bombBreaksBoxesKillsTheCreatureHurtsThePlayerAndComesBack() {
		play(0, 3);
		walk(BombThat.Direction.RIGHT);
		game.tap(LevelScene.mainScene.bombButton);
		assertEquals(1, LevelScene.bombLayer.Z());
		assertEquals(0, LevelScene.mainScene.leftBombs.Z());
		// Checked at 3.5 s the box stands; 2 s later the blast is over.
		game.idle(3.5f);
		assertTrue(LevelScene.levelMap.boxes[3][1]);
		game.idle(2f);
		assertEquals(0, LevelScene.bombLayer.Z());
		assertFalse(LevelScene.levelMap.boxes[3][1]);
		assertFalse(LevelScene.levelMap.boxes[3][2]);
		assertFalse(LevelScene.levelMap.boxes[5][1]);
		assertEquals(0, LevelScene.creatureLayer.Z());
		assertEquals("20", LevelScene.mainScene.counterText.g().toString());
		// The player started with 3 and is caught in the blast.
		assertEquals(2, LevelScene.player.health);
		assertEquals(1, ((BombCounter) LevelScene.mainScene.leftBombs.f(0)).count);
	}

	@Test
	public void powerUpFromABrokenBoxIsPickedUpAndTakesEffect() {
		// Below full health a health item is always among the level's items.
		play(0, 2);
		int[] key = keyCell();
		// The power-up is in whichever empty box does not hold the key.
		int[] item = key[1] == 2 ? new int[] { 5, 1 } : new int[] { 3, 2 };
		bombTheBombBox();
		PowerUp powerUp = (PowerUp) LevelScene.decorLayer.f(0);
		assertEquals(item[0], powerUp.getTileX());
		assertEquals(item[1], powerUp.getTileY());
		Player player = LevelScene.player;
		// Summing the stats catches a rise in any one of them.
		float before = player.health + player.maxBombs + player.bombRange + player.speed;
		walkTo(item);
		assertTrue(powerUp.collected);
		assertTrue(player.health + player.maxBombs + player.bombRange + player.speed > before);
	}

	@Test
	public void keyFinishesTheLevelAndUnlocksTheNextForGood() {
		play(0, 3);
		int[] key = keyCell();
		bombTheBombBox();
		// with every creature gone the key box opens
		assertEquals(0, LevelScene.keyLayer.Z());
		walkTo(key);
		assertSame(LevelScene.levelCompleteDialog, SceneManager.getInstance().getCurrentScene().w());
		assertFalse(GameResources.getInstance().gameState.timerRunning);
		assertEquals(0, GameResources.getInstance().gameState.bestTimes.get(0).column);
		assertEquals(1, GameResources.getInstance().gameState.bestBombCounts.get(0).row);

		// A new launch must read the unlock back from the saved settings.
		game = game.relaunch();
		assertEquals(1, GameResources.getInstance().gameState.levelUnlocked);
		assertSame(GameResources.getInstance().levelButtonRegion,
				LevelSelectTest.levelButton(LevelSelectTest.toLevelSelect(game), 1).au());
	}

	@Test
	public void bittenToDeathFailsTheLevel() {
		// level 2: a corridor shared with a bombthat
		play(1, 3);
		// Waits at most 40 s for the bite to kill the player.
		for (int second = 0; second < 40 && !LevelScene.player.dead; second++)
			game.idle(1);
		assertTrue(LevelScene.player.dead);
		game.idle(0.5f);
		assertNotNull(SceneManager.getInstance().getCurrentScene().w());
		assertSame(LevelScene.failDialog, SceneManager.getInstance().getCurrentScene().w());
		// the message panel shows with its title
		org.andengine.c.a_2 dialog = (org.andengine.c.a_2) SceneManager.getInstance().getCurrentScene().w();
		boolean title = false;
		for (int i = 0; i < dialog.Z(); i++) {
			org.andengine.c.a_2 part = (org.andengine.c.a_2) dialog.f(i);
			for (int j = 0; j < part.Z(); j++)
				title |= part.f(j) instanceof org.andengine.c.f.d
						&& ((org.andengine.c.f.d) part.f(j)).au() == GameResources.getInstance().buttonRegion10;
		}
		assertTrue(title);
	}

	@Test
	public void backKeyPausesAndPlayResumes() {
		play(0, 3);
		BombThat creature = (BombThat) LevelScene.creatureLayer.f(0);
		game.back();
		assertSame(LevelScene.pauseDialog, SceneManager.getInstance().getCurrentScene().w());
		assertTrue(creature.isIgnoreUpdate());
		float time = GameResources.getInstance().gameState.elapsedTime;
		game.idle(1);
		// Game time stands still while paused.
		assertEquals(time, GameResources.getInstance().gameState.elapsedTime, 0.001f);

		game.tap(LevelScene.pauseDialog.playButton);
		game.idle(0.7f);
		assertEquals(null, SceneManager.getInstance().getCurrentScene().w());
		assertSame(LevelScene.mainScene, game.activity.getEngine().f().getHUD());
		assertFalse(creature.isIgnoreUpdate());
		game.idle(1);
		assertTrue(GameResources.getInstance().gameState.elapsedTime > time);
	}

	@Test
	public void pauseMenuLeavesTheLevelForTheLevelSelect() {
		play(0, 3);
		game.back();
		game.idle(1);
		game.tap(LevelScene.pauseDialog.menuButton);
		game.idle(1.5f);
		assertEquals(SceneManager.SceneType.SCENE_LEVELCHOOSE, game.sceneType());
	}
}
