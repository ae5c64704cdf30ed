package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * A creature with a halo that walks after the player; hit by a projectile it drops the halo and
 * runs faster for a while.
 */
public class AngryGuy extends BombThat{

	org.andengine.c.f.d halo;

	public AngryGuy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.ANGRYGUY;
		a(colorCyan);
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		// The halo bobs 5 units above the head.
		halo = new org.andengine.c.f.d(-1, -18, GameResources.getInstance().creatureRegion13, GameResources.getInstance().vertexBufferObjectManager);
		halo.e(-2);
		halo.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.5f, -18, -23), new org.andengine.c.a.k(0.5f, -23, -18))));

		b(container);
		container.b(tile);
		b(shadow);
		b(halo);
		ac();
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
	 * Each call repeats all four steps, sound and boost included; nothing here checks the mood
	 * first.
	 */
	void worry(){
		mood = Mood.ANGRY;
		halo.c(false);
		GameResources.getInstance().angrySound.e();
		boost(3);
	}

	@Override
	public void tick(float dt){
		if (direction == Direction.NONE && !dead){
			chooseMove();
			animate(direction);
		}
		super.tick(dt);
	}

	/**
	 * Steps along the longer of the two distances to the player, else along the other one, else
	 * at random.
	 */
	private void chooseMove(){
		int dx = LevelScene.player.getCellX() - getCellX();
		int dy = LevelScene.player.getCellY() - getCellY();
		Direction horizontal = dx > 0 ? Direction.RIGHT : dx < 0 ? Direction.LEFT : Direction.NONE;
		Direction vertical = dy > 0 ? Direction.DOWN : dy < 0 ? Direction.UP : Direction.NONE;
		// Ties go to the horizontal axis: dx = 3, dy = -3 tries RIGHT first, then UP.
		Direction first = Math.abs(dx) >= Math.abs(dy) ? horizontal : vertical;
		Direction second = first == horizontal ? vertical : horizontal;
		Direction next;
		// A dead player fails both checks, so the creature then only moves at random.
		if (!LevelScene.player.dead && !isBlocked(first))
			next = first;
		else if (!LevelScene.player.dead && !isBlocked(second))
			next = second;
		else
			next = Direction.values()[1 + LevelScene.random.nextInt(4)];
		stepTo(next);
	}
}
