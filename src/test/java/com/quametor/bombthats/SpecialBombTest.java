package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quametor.bombthats.BombThat.Direction;
import com.quametor.bombthats.TimedItem.ItemType;

/**
 * Red and poison bombs, boxes holding bubbles and snow, fire and its flames, and the timed items,
 * played by touches. Level 2 is a corridor shared with a bombthat, with an old box below the start
 * and a new one below the far end; level 1 has a snow box below the start and a bubble box below
 * the boxed-in bombthat.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBombTest {

	/**
	 * LevelPlayTest's helpers are reused, and its game is set by play().
	 */
	LevelPlayTest level = new LevelPlayTest();

	/** Enters a level with red and poison bombs kept from before and items bought in the shop. */
	GameDriver play(int index, int health, int red, int poison, ItemType... bought) {
		// Written before level.play, so the level starts with these kept counts. For example,
		// red=1 gives the one red bomb that the first test spends.
		RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
				.putInt("player_bombsred", red).putInt("player_bombspoison", poison).commit();
		level.play(index, health, bought);
		return level.game;
	}

	/** Whether 3D glasses mark the box in the cell. */
	boolean marked(int column, int row) {
		for (int i = 0; i < LevelScene.boxLayer.Z(); i++) {
			Box box = (Box) LevelScene.boxLayer.f(i);
			if (box.getTilePosition().equals(column, row))
				return box.pulseEffect.isVisible();
		}
		// A cell with no box fails the test, so a wrong cell is never taken for an unmarked box.
		throw new AssertionError("no box at " + column + "," + row);
	}

	@Test
	public void redBombExplodesOnAndOnRoundCorners() {
		GameDriver game = play(1, 9, 1, 0);
		// Chooses the centre slot, so the next bomb placed is red. The slot empties because it
		// held the only one.
		game.tap(LevelScene.mainScene.centerBombs);
		game.tap(LevelScene.mainScene.bombButton);
		assertEquals(0, LevelScene.player.redBombs);
		assertEquals(0, LevelScene.mainScene.centerBombs.Z());
		game.idle(5.5f);
		// The blast kills the bombthat and breaks the box below; the explosions go on along the
		// corridor and round its far end, where they hit the new box twice and break it.
		assertEquals("20", LevelScene.mainScene.counterText.g().toString());
		assertFalse(LevelScene.levelMap.boxes[1][2]);
		assertFalse(LevelScene.levelMap.boxes[3][2]);
	}

	@Test
	public void poisonCloudKillsTheBombthatAndHurtsThePlayerButBreaksNoBox() {
		GameDriver game = play(1, 9, 0, 2);
		// The right slot holds the poison bombs.
		game.tap(LevelScene.mainScene.rightBombs);
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(6.5f);
		// the cloud reaches two cells along the corridor
		assertEquals("20", LevelScene.mainScene.counterText.g().toString());
		assertTrue(LevelScene.levelMap.boxes[1][2]);
		int health = LevelScene.player.health;
		// A second poison bomb, with the player not moved away, costs it exactly one health.
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(4.5f);
		assertEquals(health - 1, LevelScene.player.health);
	}

	@Test
	public void snowBoxLeavesSlipperyFireAndBubbleBoxShootsGumThatStuns() {
		GameDriver game = play(0, 9, 0, 0);
		// Kept so the end of the test can check that every flame went back to the pool.
		int flames = LevelScene.flamePool.getAvailableItemCount();
		// A bomb at the start breaks the snow box below: fire on both cells, flames on their walls.
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(4.3f);
		assertEquals(2, LevelScene.fireSpreads.size());
		assertTrue(LevelScene.flameLayer.Z() > 0);
		// Every flame on the layer came from the pool, so the available count drops by exactly the
		// layer's size.
		assertEquals(flames - LevelScene.flameLayer.Z(), LevelScene.flamePool.getAvailableItemCount());
		// on the fire the player slides faster than its 80 pixels a second, 28 pixels by now
		float[] point = level.hold(Direction.DOWN);
		game.idle(0.3f);
		assertTrue(LevelScene.player.Q() - 50 > 33);
		game.release(point[0], point[1]);
		game.idle(0.8f);

		// the bomb box's blast opens the way to the bubble box
		level.walk(Direction.UP);
		level.walk(Direction.RIGHT);
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(6.5f);
		level.walk(Direction.RIGHT);
		level.walk(Direction.RIGHT);
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(4.5f);
		// its gum flies up, sticks to the player and stuns it for three seconds
		assertTrue(LevelScene.player.f(LevelScene.player.Z() - 1) instanceof Projectile);
		game.idle(1);
		level.walk(Direction.LEFT);
		assertEquals(4, level.cell()[0]);
		game.idle(2);
		level.walk(Direction.LEFT);
		assertEquals(3, level.cell()[0]);

		// after 30 seconds the fire is out and its flames have faded back into their pool
		game.idle(8);
		assertTrue(LevelScene.fireSpreads.isEmpty());
		assertEquals(0, LevelScene.flameLayer.Z());
		assertEquals(flames, LevelScene.flamePool.getAvailableItemCount());
	}

	@Test
	public void snowFireStaysBehindWithItsLevel() {
		GameDriver game = play(0, 9, 0, 0);
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(4.3f);
		assertEquals(2, LevelScene.fireSpreads.size());
		// what REPLAY does
		SceneManager.getInstance().loadLevel(game.activity.getEngine(), 0);
		game.idle(1.1f);
		assertTrue(LevelScene.fireSpreads.isEmpty());
	}

	@Test
	public void timedItemsFromTheShopActWhileTheyLastAndGo() {
		// below full health the empty box that does not hold the key holds an item
		GameDriver game = play(0, 2, 0, 1, ItemType.BAT, ItemType.BANDAGE, ItemType.GLASSES3D, ItemType.WINGS);
		assertEquals(4, LevelScene.mainScene.timedItems.size());
		int[] key = level.keyCell();
		// The key and the item take the two empty boxes. If the key is at (3,2) the item is at
		// (5,1), and otherwise the reverse.
		int[] item = key[1] == 2 ? new int[] { 5, 1 } : new int[] { 3, 2 };
		// Glasses mark every box except the one holding the key.
		assertTrue(marked(3, 1) && marked(1, 2) && marked(item[0], item[1]));
		assertFalse(marked(key[0], key[1]));
		// a bandage keeps the poison cloud off
		game.tap(LevelScene.mainScene.rightBombs);
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(6);
		// Health stays at 2 because the bandage holds the cloud off.
		assertEquals(2, LevelScene.player.health);
		// wings fly the player into the bomb box
		level.walk(Direction.RIGHT);
		level.walk(Direction.RIGHT);
		assertEquals(3, level.cell()[0]);
		level.walk(Direction.LEFT);
		// with the row open, the bat kicks a bomb away to the far wall
		game.tap(LevelScene.mainScene.bombButton);
		game.idle(6.5f);
		game.tap(LevelScene.mainScene.bombButton);
		// The earlier bomb has exploded by now, so the only bomb left is the one just placed.
		FuseBomb bomb = (FuseBomb) LevelScene.bombLayer.f(0);
		level.walk(Direction.LEFT);
		level.walk(Direction.RIGHT);
		game.idle(0.5f);
		// The kick sends it to column 5, the far wall of the opened row.
		assertEquals(5, bomb.getColumn());

		// a minute after the level began the items leave the HUD and act no more
		game.idle(41);
		assertEquals(0, LevelScene.mainScene.timedItems.size());
		assertFalse(marked(1, 2));
		level.walk(Direction.LEFT);
		level.walk(Direction.DOWN);
		assertEquals(1, level.cell()[1]);
	}

	@Test
	public void lanternLightsTheDarkBonusLevelWhileItLasts() {
		// level 5 is the first bonus level
		play(4, 99, 0, 0, ItemType.LATERN);
		// The lantern hides the shade at first. After 60 s it has run out and the shade shows
		// again.
		assertFalse(LevelScene.leftShade.isVisible());
		level.game.idle(60);
		assertTrue(LevelScene.leftShade.isVisible());
	}
}
