/*
 * Moves a pooled projectile across the level at a fixed speed and settles what it hits. Each
 * update checks, in order, landing on a blocked cell, a bomb, the player and then a creature, and
 * every hit sets hasLanded and stops movement with Direction.NONE. Scene changes such as
 * reparenting or pooling are posted to activity.a as Runnables rather than done inline. Landing,
 * player and creature hits show flashSprite and start fadeOut, whose end hands the projectile back
 * to LevelScene.projectilePool. reset() must run before launch(), since it clears the landed state
 * and rearms the modifiers.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import com.quametor.bombthats.BombThat.CharacterType;
import com.quametor.bombthats.BombThat.Direction;
import com.quametor.bombthats.BombThat.Mood;

public class Projectile extends org.andengine.c.f.d {

	Direction direction;
	org.andengine.c.f.d flashSprite;

	/**
	 * Scale-up from 0 to 0.6 over 0.6 seconds, rearmed on every reset.
	 */
	org.andengine.c.a.o growModifier = new org.andengine.c.a.o(0.6f, 0.0f,
			0.6f, org.andengine.g.i.a.d.a());
	boolean hasLanded = false;

	public Projectile(Direction dir) {
		super(0, 0, GameResources.getInstance().creatureRegion2,
				GameResources.getInstance().vertexBufferObjectManager);
		direction = dir;
		flashSprite = new org.andengine.c.f.d(0, 0,
				GameResources.getInstance().creatureRegion3,
				GameResources.getInstance().vertexBufferObjectManager);
		// Places flashSprite half its am() and an() back from V() and W(); reset() repeats this.
		flashSprite.d(V() - flashSprite.am()/2, W() - flashSprite.an()/2);
		flashSprite.b_(0);
		final Projectile projectile = this;
		// c(1) then a 0.2-second a(1 to 0); the overridden a(pItem) posts a Runnable that calls
		// e_() and returns the projectile to the pool.
		fadeOut = new org.andengine.c.a.p(new org.andengine.c.a.c(1),
				new org.andengine.c.a.a(0.2f, 1, 0) {

					@Override
					protected void a(org.andengine.c.b_2 pItem) {
						GameResources.getInstance().activity.a(new Runnable() {
							@Override
							public void run() {
								projectile.e_();
								LevelScene.projectilePool.c(projectile);				
							}
						});
						super.a(pItem);
					}

				});
		this.b(flashSprite);
		b_(0.85f);
		d(true);
		this.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	protected boolean isCellBlocked(Direction dir) {
		// Starts as blocked, so only a false answer from levelMap.isBlocked for the chosen
		// neighbour clears it; for example LEFT from cell (3, 4) checks (2, 4).
		boolean blocked = true;
		switch(dir) {
			case NONE:
				if(!LevelScene.levelMap.isBlocked(getCellX(), getCellY()))
					blocked = false;
				break;
			case DOWN:
				if(!LevelScene.levelMap.isBlocked(getCellX(), getCellY() + 1))
					blocked = false;
				break;
			case UP:
				if(!LevelScene.levelMap.isBlocked(getCellX(), getCellY() - 1))
					blocked = false;
				break;
			case LEFT:
				if(!LevelScene.levelMap.isBlocked(getCellX() - 1, getCellY()))
					blocked = false;
				break;
			case RIGHT:
				if(!LevelScene.levelMap.isBlocked(getCellX() + 1, getCellY()))
					blocked = false;
				break;
		}// switch
		return blocked;		
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		// hits land and stops
		// hits bomb
		// hits player
		// hits creature
		// A hit on a creature in a blocked cell comes in the frame of landing, never after it.
		final boolean landedBefore = hasLanded;
		if(this.isCellBlocked(Direction.NONE) && !hasLanded)
		{
			hasLanded = true;
			direction = Direction.NONE;
			//shortpop
			b_(0);
			flashSprite.b_(1);			
			flashSprite.a(fadeOut);
			final GameResources resources = GameResources.getInstance();
			resources.shortPopSound.e();
		}
		// A bomb hit has no landed guard, so it can run in the same frame as landing and pool
		// the projectile directly.
		if(hitsBomb())
		{
			hasLanded = true;
			direction = Direction.NONE;
			final Projectile projectile = this;
			GameResources.getInstance().activity.a(new Runnable() {
				@Override
				public void run() {
					projectile.af();
					M().c(projectile);				
					LevelScene.projectilePool.c(projectile);
				}
			});		
		}
		if((!hasLanded) && (hitsPlayer()))
		{
			hasLanded = true;
			direction = Direction.NONE;
			//shortpop
			b_(0);
			flashSprite.b_(1);			
			flashSprite.a(fadeOut);
			final GameResources resources = GameResources.getInstance();
			resources.shortPopSound.e();
			final Projectile projectile = this;
			GameResources.getInstance().activity.a(new Runnable() {
				@Override
				public void run() {
					projectile.af();
					M().c(projectile);				
					// Attached at a random point inside the player's container: P() plus nextInt
					// of am(), less half the projectile's am(), and likewise for Q().
					projectile.d(LevelScene.player.container.P() + GameResources.getInstance().random.nextInt((int) LevelScene.player.container.am()) - projectile.am()/2, 
							LevelScene.player.container.Q() + GameResources.getInstance().random.nextInt((int) LevelScene.player
							.container.an()) - projectile.an()/2);
					LevelScene.player.b(projectile);
					LevelScene.player.moveCooldown = 1.2f;
					// Player hits stun for 3 on top of the 1.2 move cooldown; creature hits below
					// only set the cooldown.
					LevelScene.player.stunFor(3);
				}
			});			
		}
		// Creatures are ignored for the first second so a projectile does not hit something at its
		// launch point at once, nor after the frame in which it landed.
		if((!landedBefore) && (travelTime > 1.0f))
		{
			//IF HITS CREATURE
			BombThat n = hitEnemy();
			if(n!=null)
			{
				hasLanded = true;
				direction = Direction.NONE;
				//shortpop
				b_(0);
				flashSprite.b_(1);			
				flashSprite.a(fadeOut);
				final GameResources resources = GameResources.getInstance();
				resources.shortPopSound.e();			
				
				final Projectile projectile = this;
				GameResources.getInstance().activity.a(new Runnable() {
					@Override
					public void run() {
						projectile.af();
						projectile.M().c(projectile);
						projectile.d(n.container.P() + GameResources.getInstance().random.nextInt((int)n.container.am()) - projectile.am()/2, 
								n.container.Q() + GameResources.getInstance().random.nextInt((int) n
								.container.an()) - projectile.an()/2);
						n.b(projectile);
						n.moveCooldown = 1.2f;
					}
				});				
			}
		}
		
		// 85 units per second scaled by frame time, so a 0.02-second frame moves 1.7; once
		// direction is NONE the sprite stays still.
		switch (direction) {
			case UP:
				j(Q() - (85 * pSecondsElapsed)); // Up
				break;
			case DOWN:
				j(Q() + (85 * pSecondsElapsed)); // Down
				break;
			case LEFT:
				i(P() - (85 * pSecondsElapsed)); // Left
				break;
			case RIGHT:
				i(P() + (85 * pSecondsElapsed)); // Right
				break;
			case NONE:
				break;
		}
		// Added after the checks, so the travelTime > 1.0 test uses time from earlier frames only.
		travelTime += pSecondsElapsed;
		super.a(pSecondsElapsed);
	}
	
	org.andengine.c.a.p fadeOut;
	
	float travelTime = 0.0f;
	
	public void reset() {
		// Direction is not reset here; launch() sets it.
		travelTime = 0.0f;
		flashSprite.d(V() - flashSprite.am()/2, W() - flashSprite.an()/2);
		hasLanded = false;
		m(0.0f);
		b_(0.85f);
		flashSprite.b_(0);
		// af() runs before the modifiers are rearmed with c(), so growModifier is attached again
		// fresh and is the only modifier on the projectile.
		af();
		flashSprite.af();
		this.growModifier.c();
		fadeOut.c();
		this.a(this.growModifier);
	}
	
	public void launch(float atX, float atY, Direction projectileDirection) {
		// travel in the given direction until it hits land, a bomb, the player or a creature
		d(atX, atY);
		direction = projectileDirection;
		// Attached to overlayLayer on every launch; hits later reparent it to the player or a
		// creature.
		LevelScene.overlayLayer.b(this);
	}	
	
	public int getCellX() {
		// Cell of the centre rather than the corner: with P() 120 and am() 20, 130 / 50 gives 2.
		return (int) (P() + am()/2) / 50;
	}

	public int getCellY() {
		return (int) (Q() + an()/2) / 50;
	}	
	
	// check the projectile's centre against the player
	boolean hitsPlayer() {
		return LevelScene.player.a_(P() + am()/2, Q() + an()/2);
	}	
	
	BombThat hitEnemy() {
		// Returns the first creature in layer order whose a_ accepts the centre, or null.
		for(int i = 0; i < LevelScene.creatureLayer.Z(); i++) {
			BombThat n = (BombThat)LevelScene.creatureLayer.f(i);
			if(n.a_(P() + am()/2, Q() + an()/2)) {
				if(n.type == CharacterType.CRAZYGUY) {
					// CrazyGuy worries only when its mood is NORMAL.
					if(((CrazyGuy)n).mood == Mood.NORMAL)
						((CrazyGuy)n).worry();
				}
				else if (n.type == CharacterType.BOMBER)
					((Bomber)n).worry();
				else if(n.type == CharacterType.ANGRYGUY)
					((AngryGuy)n).worry();
				else if(n.type == CharacterType.BLOCKGUY)
				{
					// BLOCKGUY resets wanderTimer only when its fuseSprite X() is 0.
					if(((BombEnemy)n).fuseSprite.X() == 0.0f)
						((BombEnemy)n).wanderTimer = 0.0f;
				}
				else if(n.type == CharacterType.SMOKERGUY)
					((SmokerGuy)n).spawnSmoke();
				else if(n.type == CharacterType.PROPELLERGUY) {
					((PropellerGuy)n).propeller.c();
				}
				return n;
			}
		}
		return null;
	}
	
	boolean hitsBomb()
	{
		boolean hit = false;
		// Stops at the first FuseBomb containing the centre, so one projectile explodes at most
		// one bomb.
		for (int j = 0; j < LevelScene.bombLayer.Z(); j++) {
			FuseBomb bomb = (FuseBomb)LevelScene.bombLayer.f(j);
			if(bomb.a_(P() + am()/2, Q() + an()/2))
			{
				hit = true;
				// The bomb is set to range 0 before exploding.
				bomb.range = 0;
				bomb.explode();
				break;
			}
		}		
		return hit;
	}


}
