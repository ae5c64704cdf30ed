/*
 * Defines a wandering creature whose tint comes from the Color passed to its constructor. Each
 * frame, while it is alive and not mid-step, it takes a wander direction, starts that step and its
 * animation, then hands on to BombThat's tick.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * A wobbling jelly creature in one of the creature colours, named by the level's CREATURESUBTYPE;
 * it wanders like the simple one.
 */
public class ColorBomb extends BombThat{

	/**
	 * Each constant pairs one of BombThat's shared colour fields with a name; the constructor
	 * passes its tint on.
	 */
	public enum Color {
		CYAN(colorCyan), GREEN(colorGreen), GRAY(colorGray), YELLOW(colorYellow), PURPLE(colorPurple),
		BLUE(colorBlue), ORANGE(colorOrange), TAN(colorTan), PINK(colorPink);

		final org.andengine.g.d.a tint;

		Color(org.andengine.g.d.a tint){
			this.tint = tint;
		}
	}

	// Jelly wobble: squashes and stretches in turn.
	org.andengine.c.a.h wobble = new org.andengine.c.a.h(new org.andengine.c.a.p(
			new org.andengine.c.a.o(0.4f, 1f, 1.1f, 1f, 0.9f), new org.andengine.c.a.o(0.4f, 1.1f, 1f, 0.9f, 1f)));

	/**
	 * color must not be null: its tint is read at once, so a null one throws a
	 * NullPointerException.
	 */
	public ColorBomb(Color color, float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.JELLYGUY;
		a(color.tint);
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);

		b(container);
		container.b(tile);
		d(true);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		startIdleAnimation();
		// wobble is created per instance by its field initializer, so creatures never share one
		// looping action.
		a(wobble);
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

	@Override
	public void tick(float dt){
		// A new step is chosen only once the last has ended and direction is back to NONE; a dead
		// creature never chooses one.
		if (direction == Direction.NONE && !dead){
			stepTo(wanderDirection());
			animate(direction);
		}
		super.tick(dt);
	}

}
