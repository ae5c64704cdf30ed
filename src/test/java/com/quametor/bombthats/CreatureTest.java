/*
 * Checks each creature kind's behaviour in a stripped-down level 14. arena starts the level
 * through LevelPlayTest.play with fixed random seeds, then drops the level's own creatures and,
 * unless asked to keep them, its boxes. place then puts one creature at a cell. Each test advances
 * game time with GameDriver.idle and then checks positions, moods, health, score or map flags.
 */
package com.quametor.bombthats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quametor.bombthats.BombThat.CharacterType;
import com.quametor.bombthats.BombThat.Direction;
import com.quametor.bombthats.effect.PoisonCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The creatures at work in level 14 (11 by 9, pillars at columns 2 and 6 of the even rows, the
 * player at cell 1,1; its jellies get a tutorial page too), each put in a cell as the level loader
 * puts them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatureTest {

	/**
	 * Twelve kinds. Where a test places them all, index i goes to column 1 + i % 9, on row 7 for
	 * the first nine and row 5 for the last three; for example, index 10 (BUBBLEGUY) lands on cell
	 * 2,5.
	 */
	static final CharacterType[] KINDS = { CharacterType.SIMPLEGUY, CharacterType.POISONERGUY,
			CharacterType.CRAZYGUY, CharacterType.SMOKERGUY, CharacterType.PROPELLERGUY, CharacterType.JELLYGUY,
			CharacterType.ANGRYGUY, CharacterType.FLYER, CharacterType.BOMBER, CharacterType.BLOCKGUY,
			CharacterType.BUBBLEGUY, CharacterType.SNOWGUY };

	GameDriver game;

	/**
	 * Starts level 14 as the select screen does, without its own creatures and, unless kept, its
	 * boxes (and the bombers hidden in them).
	 */
	void arena(boolean keepBoxes) {
		// The shared random is seeded with 7 before the level loads and LevelScene.random again
		// after it, so the draws made during a test start from a fixed point.
		GameResources.getInstance().random.setSeed(7);
		LevelPlayTest level = new LevelPlayTest();
		// Index 13 is level 14, since indices count from 0 as levelButton takes them; 3 is the
		// saved player health.
		level.play(13, 3);
		game = level.game;
		LevelScene.random.setSeed(7);
		if (!keepBoxes) {
			LevelScene.boxLayer.ab();
			// Besides the box layer, every flag in levelMap.boxes is set false, so any code
			// reading the map sees no box anywhere.
			for (boolean[] column : LevelScene.levelMap.boxes)
				java.util.Arrays.fill(column, false);
		}
		LevelScene.creatureLayer.ab();
	}

	BombThat place(CharacterType type, int column, int row) {
		// Cells are 50 pixels wide, so the cell is scaled to a pixel corner: column 3, row 1
		// becomes 150, 50.
		BombThat creature = BombThat.create(column * 50, row * 50, type, "PINK");
		LevelScene.creatureLayer.b(creature);
		return creature;
	}

	static int distance(BombThat a, BombThat b) {
		// Manhattan distance in cells; 0 means both stand in the same cell.
		return Math.abs(a.getCellX() - b.getCellX()) + Math.abs(a.getCellY() - b.getCellY());
	}

	@Test
	public void everyKindWalksOnItsOwn() {
		arena(false);
		BombThat[] creatures = new BombThat[KINDS.length];
		boolean[] moved = new boolean[KINDS.length];
		for (int i = 0; i < KINDS.length; i++)
			creatures[i] = place(KINDS[i], 1 + i % 9, i < 9 ? 7 : 5);
		// Eight half-second steps give each creature 4 seconds. moved stays true once any step
		// finds it off its starting pixel, so a creature that has walked back still passes.
		for (int step = 0; step < 8; step++) {
			game.idle(0.5f);
			for (int i = 0; i < KINDS.length; i++)
				moved[i] |= creatures[i].P() != (1 + i % 9) * 50 || creatures[i].Q() != (i < 9 ? 7 : 5) * 50;
		}
		for (int i = 0; i < KINDS.length; i++)
			assertTrue(KINDS[i].name(), moved[i]);
	}

	@Test
	public void everyKindDiesToABlastAndScoresItsCost() {
		arena(false);
		BombThat[] creatures = new BombThat[KINDS.length];
		int cost = 0;
		for (int i = 0; i < KINDS.length; i++) {
			creatures[i] = place(KINDS[i], 1 + i % 9, i < 9 ? 7 : 5);
			cost += BombThat.getCost(creatures[i]);
		}
		// The score is read after placing, so the expected gain is exactly the summed cost of the
		// twelve kills.
		int score = LevelScene.mainScene.score;
		for (BombThat creature : creatures) {
			LevelScene.spreadBlast(creature.getCellX(), creature.getCellY(), 0);
			// the flyer has two lives
			if (creature.type == CharacterType.FLYER)
				LevelScene.spreadBlast(creature.getCellX(), creature.getCellY(), 0);
		}
		game.idle(1.5f);
		for (BombThat creature : creatures)
			assertTrue(creature.type.name(), creature.dead);
		assertEquals(0, LevelScene.creatureLayer.Z());
		assertEquals(score + cost, LevelScene.mainScene.score);
	}

	@Test
	public void poisonerLeavesCloudsThatHurtAndGoBackToThePool() {
		arena(false);
		BombThat poisoner = place(CharacterType.POISONERGUY, 3, 1);
		game.idle(1.4f);
		assertEquals(1, LevelScene.specialLayer.Z());
		PoisonCloud cloud = (PoisonCloud) LevelScene.specialLayer.f(0);
		// the poisoner goes, and the player steps into its cloud
		poisoner.e_();
		// The player is put into the cloud's cell, found as poisonCells finds it: 32 pixels in
		// from the cloud's corner, divided by 50 and scaled back. A cloud at 93,43 gives cell 2,1
		// and pixel 100,50.
		LevelScene.player.d((int) (cloud.P() + 32) / 50 * 50, (int) (cloud.Q() + 32) / 50 * 50);
		int health = LevelScene.player.health;
		// The wait is longer than HIT_INTERVAL of 0.5 s, so it covers at least one of the cloud's
		// hits.
		game.idle(0.6f);
		assertEquals(health - 1, LevelScene.player.health);
		// Three more seconds let the cloud's one-shot animation end, so it has left the special
		// layer.
		game.idle(3);
		assertEquals(0, LevelScene.specialLayer.Z());
		// hidden by the pool's recycle hook
		assertFalse(cloud.isVisible());
	}

	@Test
	public void smokerPuffsSmokeWhenThePlayerIsNear() {
		arena(false);
		// Puffs are counted relative to what the fx layer already holds.
		int puffs = LevelScene.fxLayer.Z();
		BombThat smoker = place(CharacterType.SMOKERGUY, 5, 5);
		game.idle(1);
		assertEquals(puffs, LevelScene.fxLayer.Z());
		// Pixel 100,50 is cell 2,1, beside the player at 1,1; within 0.1 s this must set off the
		// panic and nine new puffs.
		smoker.d(100, 50);
		game.idle(0.1f);
		assertEquals(BombThat.Mood.PANIC, smoker.mood);
		assertEquals(puffs + 9, LevelScene.fxLayer.Z());
	}

	@Test
	public void nerdRunsFastWhenABombIsBesideIt() {
		arena(false);
		CrazyGuy nerd = (CrazyGuy) place(CharacterType.CRAZYGUY, 5, 3);
		// The bomb goes into the next cell to the right, 6,3.
		LevelScene.placeBomb(6, 3);
		game.idle(1.2f);
		assertEquals(BombThat.Mood.PANIC, nerd.mood);
		// Panic must double the base speed; the delta allows for float rounding.
		assertEquals(nerd.baseSpeed * 2, nerd.speed, 0.01f);
		// the panic ends after eight seconds with the calm pulse
		game.idle(8.5f);
		assertEquals(BombThat.Mood.NORMAL, nerd.mood);
		assertTrue(nerd.b(nerd.calmPulse));
		assertFalse(nerd.b(nerd.worryPulse));
	}

	@Test
	public void camouflagedOneTurnsIntoAWallAndBack() {
		arena(false);
		BombEnemy camouflaged = (BombEnemy) place(CharacterType.BLOCKGUY, 5, 5);
		// as a projectile hit does
		camouflaged.wanderTimer = 0;
		game.idle(1);
		// One second after its timer is zeroed, the creature's own cell 5,5 reads as a wall in the
		// map.
		assertTrue(LevelScene.levelMap.walls[5][5]);
		LevelScene.spreadBlast(5, 5, 0);
		game.idle(1);
		// A blast on that cell while it is a wall must leave the creature alive.
		assertFalse(camouflaged.dead);
		camouflaged.wanderTimer = 0;
		game.idle(1);
		// Zeroing the timer a second time turns the cell back into a free one and the mood back to
		// NORMAL.
		assertFalse(LevelScene.levelMap.walls[5][5]);
		assertEquals(BombThat.Mood.NORMAL, camouflaged.mood);
	}

	@Test
	public void chewingOneShootsGumThatSticksAndStuns() {
		arena(false);
		// The player at 1,1 stands three cells to the left in the same row.
		BubbleEnemy chewing = (BubbleEnemy) place(CharacterType.BUBBLEGUY, 4, 1);
		chewing.shootCooldown = 0;
		// the gum lands on the player after about 1.5 s and stays stuck for 1.2 s
		game.idle(2);
		assertTrue(LevelScene.player.stunTimer > 0);
		boolean stuck = false;
		for (int i = 0; i < LevelScene.player.Z(); i++)
			stuck |= LevelScene.player.f(i) instanceof Projectile;
		assertTrue(stuck);
	}

	@Test
	public void snowmanLaysSnowBesideTheWall() {
		arena(false);
		place(CharacterType.SNOWGUY, 9, 3);
		game.idle(0.2f);
		boolean snow = false;
		// Snow is recorded as a FireSpread. One at 9,3 shows the snowman laid it in its own cell
		// within 0.2 s.
		for (FireSpread fire : LevelScene.fireSpreads)
			snow |= fire.column == 9 && fire.row == 3;
		assertTrue(snow);
	}

	@Test
	public void propellerHeadPushesABombAway() {
		arena(false);
		place(CharacterType.PROPELLERGUY, 4, 3);
		LevelScene.placeBomb(5, 3);
		game.idle(1.5f);
		// Placed at 5,3, the bomb must end up beyond column 6.
		assertTrue(((FuseBomb) LevelScene.bombLayer.f(0)).getColumn() > 6);
	}

	@Test
	public void flyerCrossesBoxes() {
		arena(true);
		// a free cell far from the player with a box to its right
		int column = 0, row = 0;
		for (int c = 3; c < 9 && column == 0; c++)
			for (int r = 3; r < 8 && column == 0; r++)
				if (!LevelScene.levelMap.isBlocked(c, r) && LevelScene.levelMap.boxes[c + 1][r]) {
					column = c;
					row = r;
				}
		BombThat flyer = place(CharacterType.FLYER, column, row);
		// The two asserts fix the case under test: the box blocks the way for isFree but not for
		// isWallFree.
		assertFalse(flyer.isFree(Direction.RIGHT));
		assertTrue(flyer.isWallFree(Direction.RIGHT));
		flyer.lastDirection = Direction.RIGHT;
		boolean overBox = false;
		// Up to 50 steps of 0.2 s, ten seconds in all, ending as soon as the flyer's cell holds a
		// box.
		for (int i = 0; i < 50 && !overBox; i++) {
			game.idle(0.2f);
			overBox = LevelScene.levelMap.boxes[flyer.getCellX()][flyer.getCellY()];
		}
		assertTrue(overBox);
	}

	@Test
	public void gumThatLandedOnABoxHitsNoCreatureLater() {
		arena(true);
		int column = 3, row = 1;
		// Walks right along row 1 from column 3 to the first box; arena(true) keeps the level's
		// boxes.
		while (!LevelScene.levelMap.boxes[column][row])
			column++;
		Projectile gum = (Projectile) LevelScene.projectilePool.d();
		gum.launch(column * 50, row * 50, Direction.NONE);
		game.idle(0.5f);
		// a flyer comes to hover over the box and stays
		BombThat flyer = place(CharacterType.FLYER, column, row);
		flyer.moveCooldown = 5;
		game.idle(0.6f);
		assertSame(LevelScene.overlayLayer, gum.M());
	}

	@Test
	public void angryOneRunsAfterThePlayer() {
		arena(false);
		// nine steps away, round a pillar
		BombThat angry = place(CharacterType.ANGRYGUY, 6, 5);
		for (int i = 0; i < 28 && distance(angry, LevelScene.player) > 0; i++)
			game.idle(0.5f);
		assertEquals(0, distance(angry, LevelScene.player));
	}

	@Test
	public void bomberExplodesNearThePlayer() {
		arena(false);
		BombThat bomber = place(CharacterType.BOMBER, 7, 5);
		int health = LevelScene.player.health;
		game.idle(1.5f);
		// it walks about while the player is away
		assertEquals(health, LevelScene.player.health);
		// After 1.5 s of walking with the player unharmed, the bomber is moved to cell 2,1, next
		// to the player.
		bomber.d(100, 50);
		game.idle(1.5f);
		assertTrue(bomber.dead);
		assertEquals(health - 1, LevelScene.player.health);
	}
}
