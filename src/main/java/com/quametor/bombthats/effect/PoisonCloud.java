package com.quametor.bombthats.effect;

import android.opengl.GLES20;
import com.quametor.bombthats.FuseBomb;
import com.quametor.bombthats.GameResources;
import com.quametor.bombthats.LevelScene;
import com.quametor.bombthats.PoisonEnemy;

/**
 * A poison cloud from PoisonEnemy.cloudPool. While its animation plays once it poisons what
 * stands in its cells, then it goes back to the pool.
 */
public class PoisonCloud extends org.andengine.c.f.a_2 {

	// Seconds between two hits on the cells
	static final float HIT_INTERVAL = 0.5f;

	boolean poisonous = false;
	boolean spreading = false;
	int range = 0;
	float hitTimer = 0;

	public PoisonCloud(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion, org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/**
	 * poisonous: it hurts while it lasts; spreading: it reaches range cells each way (a(int)),
	 * otherwise only its own cell. The first hit comes on its first update.
	 */
	public void a(boolean poisonous, boolean spreading) {
		this.poisonous = poisonous;
		this.spreading = spreading;
		// Zero makes the first update hit at once.
		hitTimer = 0;
	}

	public void a(int range) {
		this.range = range;
	}

	/**
	 * Plays the animation once; the cloud lasts that long.
	 */
	@Override
	public void a(long pFrameDuration) {
		// false plays the animation once, so the finish callback below returns the cloud to the
		// pool.
		animate(pFrameDuration, false);
	}

	@Override
	public void a(org.andengine.c.f.a_2 pAnimatedSprite) {
		GameResources.getInstance().engine.a(new Runnable() {
			@Override
			public void run() {
				// Detached on the engine's update thread; the cloud goes back to the pool still
				// poisonous, and CloudPool resets it when handing it out again.
				e_();
				PoisonEnemy.cloudPool.c(PoisonCloud.this);
			}
		});
	}

	@Override
	protected void a(float pSecondsElapsed) {
		if (poisonous) {
			hitTimer -= pSecondsElapsed;
			if (hitTimer <= 0) {
				// Hits repeat every half second for as long as the animation plays.
				hitTimer = HIT_INTERVAL;
				poisonCells();
			}
		}
		super.a(pSecondsElapsed);
	}

	/**
	 * The cloud sits 7 pixels up and left of its cell's corner, so its cell is found 32 pixels in.
	 * Each arm stops before the first wall or box, like a blast.
	 */
	void poisonCells() {
		// The cast applies before the division: a cloud at X 43 gives (43 + 32) / 50 = column 1.
		int column = (int) (P() + 32) / 50;
		int row = (int) (Q() + 32) / 50;
		LevelScene.hitCell(column, row, FuseBomb.Effect.POISON);
		if (!spreading) {
			return;
		}
		int[][] arms = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
		for (int[] arm : arms) {
			// With range 0 only the centre cell is hit, even when spreading.
			for (int i = 1; i <= range && !LevelScene.levelMap.isBlocked(column + arm[0] * i, row + arm[1] * i); i++) {
				LevelScene.hitCell(column + arm[0] * i, row + arm[1] * i, FuseBomb.Effect.POISON);
			}
		}
	}

	/**
	 * Back to its first frame, harmless, for the next use.
	 */
	public void reset() {
		poisonous = false;
		spreading = false;
		range = 0;
		c(0);
	}
}
