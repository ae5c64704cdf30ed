package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * The bombthat the player moves. It walks cell by cell from the on-screen control, places the
 * bombs chosen on the HUD, picks up what the boxes hold, and is bitten by any creature it touches.
 * Finding the key wins the level; losing the last health fails it.
 */
public class Player extends BombThat {

	public int maxBombs;
	public int bombRange;
	/**
	 * Red and poison counts start from the saved state each time a player is created.
	 */
	public int redBombs = GameResources.getInstance().gameState.playerBombsRed;
	public int poisonBombs = GameResources.getInstance().gameState.playerBombsPoison;
	// Dust puffs left behind at each step; LevelScene attaches this layer above the player.
	public org.andengine.c.a_2 dustEmitter = new org.andengine.c.a_2();
	/**
	 * Seconds left of a stun; walk refuses while above zero, and it may end slightly below zero.
	 */
	float stunTimer = 0;

	public Player(float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager, int speed, int health,
			int maxBombs, int bombRange) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, speed, health);
		type = CharacterType.PLAYER;
		this.maxBombs = maxBombs;
		this.bombRange = bombRange;
		size.set(5, 5);

		// Body, face and feet are the pieces shown on the tutorial's "YOU" page.
		container = new org.andengine.c.f.d(5, 11, GameResources.getInstance().creatureRegion27, pVertexBufferObjectManager);
		tile = new org.andengine.c.f.d(5, 5, GameResources.getInstance().creatureRegion30, pVertexBufferObjectManager);
		container.b(tile);
		container.b(new org.andengine.c.f.d(15, 25, GameResources.getInstance().creatureRegion32, pVertexBufferObjectManager));
		b(container);
		// Standard alpha blending, so the transparent edges of the layered pieces show what lies
		// behind.
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		startIdleAnimation();
	}

	@Override
	protected void a(float pSecondsElapsed) {
		if (stunTimer > 0)
			stunTimer -= pSecondsElapsed;
		tick(pSecondsElapsed);
		// A dead player no longer looks for bites.
		if (!dead)
			checkBites();
		super.a(pSecondsElapsed);
	}

	/**
	 * A living creature whose body overlaps the player's bites it. The bomber explodes near the
	 * player instead, so it is left out.
	 */
	void checkBites() {
		for (int i = 0; i < LevelScene.creatureLayer.Z(); i++) {
			BombThat creature = (BombThat) LevelScene.creatureLayer.f(i);
			if (!creature.dead && creature.type != CharacterType.BOMBER && sprite.a(creature.sprite)) {
				takeHit(FuseBomb.Effect.MONSTER, 1);
				// At most one bite per frame, even when several creatures touch the player.
				break;
			}
		}
	}

	/**
	 * While the hurt timer runs the player takes no further hit, so a creature that stays on it
	 * bites once every two seconds.
	 */
	@Override
	public void takeHit(FuseBomb.Effect hitEffect, int damage) {
		// A bandage keeps poison clouds off.
		if (hurtTimer > 0 || LevelScene.isGameOver || hitEffect == FuseBomb.Effect.POISON
				&& LevelScene.mainScene.hasTimedItem(TimedItem.ItemType.BANDAGE))
			return;
		// The bandage test binds with the poison test alone, since && binds before ||, so it
		// blocks no other hit.
		super.takeHit(hitEffect, damage);
	}

	@Override
	public void die() {
		super.die();
		// With game over set, pickUpKey and takeHit return at once, so a key reached after death
		// wins nothing.
		LevelScene.isGameOver = true;
		GameResources.getInstance().gameState.timerRunning = false;
		LevelScene.showDialog("The bombthats won!");
	}

	public void moveUp() {
		walk(Direction.UP);
	}

	public void moveDown() {
		walk(Direction.DOWN);
	}

	public void moveLeft() {
		walk(Direction.LEFT);
	}

	public void moveRight() {
		walk(Direction.RIGHT);
	}

	/**
	 * A step starts only once the last one has ended. canMove is true when the cell ahead is free
	 * or holds a bomb; a bomb keeps the player in place, and with a bat it kicks the bomb.
	 */
	void walk(Direction pDirection) {
		if (dead || LevelScene.isGameOver || stunTimer > 0 || direction != Direction.NONE
				|| !canMove(pDirection))
			return;
		if (hasBombAhead(pDirection)) {
			if (LevelScene.mainScene.hasTimedItem(TimedItem.ItemType.BAT))
				kick(pDirection);
			return;
		}
		move(pDirection);
		// move can leave direction NONE when no step starts; then there is no turn, animation or
		// dust.
		if (direction == Direction.NONE)
			return;
		if (pDirection == Direction.LEFT || pDirection == Direction.RIGHT)
			container.b(pDirection == Direction.RIGHT);
		animate(pDirection);
		// The dust puff starts at the player's horizontal centre, 10 pixels above its bottom edge.
		dustEmitter.b(new FadeSprite(P() + am() / 2, Q() + an() - 10, 0.6f, 1.5f,
				GameResources.getInstance().particleRegion2, GameResources.getInstance().vertexBufferObjectManager));
	}

	/**
	 * A resting bomb in the next cell rolls away that way until something stops it.
	 */
	void kick(Direction pDirection) {
		// The tested point is the player's centre moved one 50 pixel tile ahead: with P() 100 and
		// am() 40, a kick right tests X 170.
		float x = P() + am() / 2 + (pDirection == Direction.RIGHT ? 50 : pDirection == Direction.LEFT ? -50 : 0);
		float y = Q() + an() / 2 + (pDirection == Direction.DOWN ? 50 : pDirection == Direction.UP ? -50 : 0);
		for (int i = 0; i < LevelScene.bombLayer.Z(); i++) {
			FuseBomb bomb = (FuseBomb) LevelScene.bombLayer.f(i);
			// Only resting bombs move, and the sound plays only when move succeeds; the loop goes
			// on, so every resting bomb over that point is kicked.
			if (bomb.direction == Direction.NONE && bomb.a_(x, y) && bomb.move(pDirection))
				GameResources.getInstance().batSound.e();
		}
	}

	/**
	 * With wings only walls and bombs stop the player: it flies over boxes.
	 */
	@Override
	public boolean canMove(Direction pDirection) {
		if (LevelScene.mainScene.hasTimedItem(TimedItem.ItemType.WINGS))
			return isWallFree(pDirection) || hasBombAhead(pDirection);
		return super.canMove(pDirection);
	}

	public boolean occupies(int column, int row) {
		return getCellX() == column && getCellY() == row;
	}

	/**
	 * A red or poison bomb is kept for later levels and shows on its HUD counter.
	 */
	public void addBomb(FuseBomb.BombKind kind) {
		if (kind == FuseBomb.BombKind.BOMBRED)
			redBombs++;
		else if (kind == FuseBomb.BombKind.BOMBPOISON)
			poisonBombs++;
		// A plain bomb raises only the HUD counter, not maxBombs.
		LevelScene.mainScene.selectBomb(kind);
	}

	public void addMaxBombs(int count) {
		maxBombs += count;
		// Each added maximum puts one plain bomb on the HUD counter, and plain bombs become the
		// chosen kind.
		for (int i = 0; i < count; i++)
			LevelScene.mainScene.selectBomb(FuseBomb.BombKind.BOMB);
	}

	public void increaseBombRange(int count) {
		bombRange += count;
	}

	public void increaseSpeed(float amount) {
		baseSpeed += amount;
		speed += amount;
	}

	public void addHealth(int count) {
		health += count;
	}

	/**
	 * The body swells and settles back over the given time when something is picked up.
	 */
	public void onPickup(float duration) {
		GameResources.getInstance().shortPopSound.e();
		// Half the time growing to 1.3 times, half shrinking back: a duration of 0.4 gives 0.2
		// seconds each.
		container.a(new org.andengine.c.a.p(new org.andengine.c.a.o(duration / 2, 1, 1.3f),
				new org.andengine.c.a.o(duration / 2, 1.3f, 1)));
	}

	/**
	 * A stunned player cannot walk.
	 */
	public void stunFor(float seconds) {
		stunTimer = seconds;
	}

	/**
	 * Taking the key wins the level: the clock stops, the next level is unlocked, the best time and
	 * bomb count are kept, the progress is saved and the complete dialog is shown.
	 */
	public void pickUpKey() {
		// The key counts once: a second call, or one after death, does nothing.
		if (LevelScene.isGameOver)
			return;
		LevelScene.isGameOver = true;
		SaveData state = GameResources.getInstance().gameState;
		state.timerRunning = false;
		// Replaying an earlier level never lowers the unlocked level.
		state.levelUnlocked = Math.max(state.levelUnlocked, LevelScene.levelIndex + 1);
		// New records go in front of the old ones, because LevelScene reads the first match.
		if (!LevelScene.hasBestTime || state.elapsedTime < LevelScene.bestTime)
			state.bestTimes.add(0, new GridPoint(LevelScene.levelIndex, (int) state.elapsedTime));
		int bombs = LevelScene.mainScene.bombCount;
		if (!LevelScene.hasBestBombs || bombs < LevelScene.bestBombs)
			state.bestBombCounts.add(0, new GridPoint(LevelScene.levelIndex, bombs));
		// Progress is saved before the dialog shows.
		state.save(true, true);
		LevelScene.levelCompleteDialog.showStats();
	}
}
