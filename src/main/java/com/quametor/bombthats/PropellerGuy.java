package com.quametor.bombthats;

import android.opengl.GLES20;

/**
 * A walking creature with a spinning propeller on its head that blows a bomb in a neighbouring cell
 * away from it.
 */
public class PropellerGuy extends BombThat{

	org.andengine.c.f.a_2 propellerSprite;

	// Swing of the propeller; a projectile hit restarts it.
	org.andengine.c.a.h propeller = new org.andengine.c.a.h(new org.andengine.c.a.p(
			new org.andengine.c.a.m(0.3f, -10, 10), new org.andengine.c.a.m(0.3f, 10, -10)));

	public PropellerGuy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.PROPELLERGUY;
		a(colorYellow);
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		// The propeller spins through the four frames of creatureAnimationRegion.
		propellerSprite = new org.andengine.c.f.a_2(-4, -26, GameResources.getInstance().creatureAnimationRegion, GameResources.getInstance().vertexBufferObjectManager);
		propellerSprite.e(5);
		propellerSprite.a(30);
		propellerSprite.a(propeller);

		b(container);
		container.b(tile);
		b(shadow);
		b(propellerSprite);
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

	@Override
	public void tick(float dt){
		// Only between steps and while alive; otherwise the step already under way just goes on.
		if (direction == Direction.NONE && !dead){
			// A bomb beside it is blown away first, then it walks on like the others.
			for (Direction dir : Direction.values()){
				// At most one bomb is pushed, the first found in the order of Direction.values().
				if (dir != Direction.NONE && pushBombAhead(dir)){
					animate(dir);
					break;
				}
			}
			// This runs even after a push, so a step may start in the same update.
			chooseMove();
		}
		super.tick(dt);
	}

	/**
	 * Rolls the bomb in the next cell that way further away, as far as it can roll; false when
	 * there is no bomb there.
	 */
	boolean pushBombAhead(Direction dir){
		int dx = 0, dy = 0;
		switch (dir){
			case UP: dy = -1; break;
			case DOWN: dy = 1; break;
			case LEFT: dx = -1; break;
			case RIGHT: dx = 1; break;
			// NONE leaves dx and dy at 0, which would test its own cell; tick never passes NONE.
			default: break;
		}
		for (int i = 0; i < LevelScene.bombLayer.Z(); i++){
			FuseBomb bomb = (FuseBomb)LevelScene.bombLayer.f(i);
			// The point is the neighbouring cell's centre, 50 pixels from the creature's centre;
			// true is returned even when the bomb cannot move.
			if (bomb.a_(P() + am() * 0.5f + dx * 50, Q() + an() * 0.5f + dy * 50)){
				bomb.move(dir);
				return true;
			}
		}
		return false;
	}

	private void chooseMove(){
		Direction next = wanderDirection();
		// The animation turns only when a step really starts.
		if (stepTo(next)){
			animate(next);
		}
	}
}
