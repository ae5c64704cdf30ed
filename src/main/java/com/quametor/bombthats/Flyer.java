/*
 * Defines a wandering creature that only walls stop, since its isBlocked ignores boxes. Each
 * frame, while it is alive and idle, chooseMove takes a wander direction and hands it to stepTo.
 * When stepTo returns true, the cell one step that way is looked up in the level's box grid, and a
 * wing sound plays if a box is there. BombThat's tick then runs.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * A winged creature that flies over boxes; only walls stop it.
 */
public class Flyer extends BombThat{

	org.andengine.c.f.d leftWing, rightWing;

	public Flyer(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.FLYER;
		a(colorPurple);
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		// Two wings flap about their roots, mirrored.
		leftWing = new org.andengine.c.f.d(-22, 5, GameResources.getInstance().creatureRegion14, GameResources.getInstance().vertexBufferObjectManager);
		leftWing.e(27, 15);
		leftWing.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f, 30, -75), new org.andengine.c.a.m(0.2f, -75, 30))));
		rightWing = new org.andengine.c.f.d(40, 5, GameResources.getInstance().creatureRegion14, GameResources.getInstance().vertexBufferObjectManager);
		rightWing.b(true);
		rightWing.e(6, 15);
		rightWing.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.m(0.2f, -30, 75), new org.andengine.c.a.m(0.2f, 75, -30))));

		b(container);
		container.b(tile);
		b(shadow);
		b(leftWing);
		b(rightWing);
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
	 * Boxes don't stop it: only walls do (isWallFree follows walls[]).
	 */
	@Override
	public boolean isBlocked(Direction dir){
		// Negated, so any wall-free direction counts as open whatever boxes stand there.
		return !isWallFree(dir);
	}

	@Override
	public void tick(float dt){
		if (direction == Direction.NONE && !dead){
			chooseMove();
			animate(direction);
		}
		super.tick(dt);
	}

	private void chooseMove(){
		Direction next = wanderDirection();
		// The sound plays only when stepTo returns true.
		if (stepTo(next)){
			// Flapping is heard when it takes off over a box.
			int column = getCellX() + (next == Direction.RIGHT ? 1 : next == Direction.LEFT ? -1 : 0);
			int row = getCellY() + (next == Direction.DOWN ? 1 : next == Direction.UP ? -1 : 0);
			// The grid is indexed [column][row]. A NONE direction adds no offset, so the
			// creature's own cell is checked.
			if (LevelScene.levelMap.boxes[column][row]){
				GameResources.getInstance().wingSound.e();
			}
		}
	}
}
