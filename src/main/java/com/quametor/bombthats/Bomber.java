package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * A walking bomb, often hidden in a box until the box breaks. When the player comes next to it,
 * or a projectile hits it, it lights its fuse and explodes a second later.
 */
public class Bomber extends BombThat{

	// Seconds from lighting the fuse to the blast
	static final float FUSE_TIME = 1f;

	org.andengine.c.f.d sparkSprite;

	public Bomber(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.BOMBER;
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		// The spark shows only once the fuse is lit.
		sparkSprite = new org.andengine.c.f.d(27, -5, GameResources.getInstance().particleRegion0, GameResources.getInstance().vertexBufferObjectManager);
		sparkSprite.c(false);
		sparkSprite.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.15f, 0.5f, 1.5f), new org.andengine.c.a.o(0.15f, 1.5f, 0.5f))));

		b(container);
		container.b(tile);
		b(sparkSprite);
		d(true);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		startIdleAnimation();
	}

	// Per-frame update
	@Override
	protected void a(float dt){
		tick(dt);
		super.a(dt);
	}

	@Override
	public void die(){
		af();
		super.die();
	}

	/**
	 * Lights the fuse once; it stops where it is and explodes after FUSE_TIME.
	 */
	void worry(){
		// Only the first call from NORMAL lights the fuse; later calls, and calls on a dead
		// bomber, return at once.
		if (mood != Mood.NORMAL || dead){
			return;
		}
		mood = Mood.WORRY;
		direction = Direction.NONE;
		sparkSprite.c(true);
		// When FUSE_TIME has passed this calls explode, which returns without a blast if the
		// bomber died in the meantime.
		a(new org.andengine.c.a.c(FUSE_TIME){
			@Override
			protected void a(org.andengine.c.b_2 pEntity){
				explode();
				super.a(pEntity);
			}
		});
	}

	/**
	 * Dies first, so its own blast doesn't hit it a second time, then spreads a range-1 blast from
	 * its cell.
	 */
	void explode(){
		if (dead){
			return;
		}
		int column = getCellX();
		int row = getCellY();
		die();
		LevelScene.spreadBlast(column, row, 1);
	}

	@Override
	public void tick(float dt){
		if (!dead && mood == Mood.NORMAL){
			// The player next to it or in its cell lights the fuse.
			if (!LevelScene.player.dead && Math.abs(LevelScene.player.getCellX() - getCellX())
					+ Math.abs(LevelScene.player.getCellY() - getCellY()) <= 1){
				worry();
			}
			else if (direction == Direction.NONE){
				stepTo(wanderDirection());
				animate(direction);
			}
		}
		super.tick(dt);
	}

}
