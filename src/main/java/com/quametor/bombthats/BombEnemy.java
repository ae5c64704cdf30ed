/*
 * Defines an enemy that wanders the level grid and, on a timer, switches between a panic state
 * that marks its cell as a wall and a normal state that clears that cell and lets it move again.
 * Each frame the update counts wanderTimer down by dt and runs tick. When the enemy is between
 * moves and the timer has run out, tick starts either the block or the unblock modifier on
 * fuseSprite, chosen by the value of fuseSprite.X(). Both modifiers are shared fields reused on
 * every cycle, and hits only land while fuseSprite.X() is below 0.5.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import com.quametor.bombthats.FuseBomb.Effect;

public class BombEnemy extends BombThat{
	
	// Special Variables
	org.andengine.c.f.d fuseSprite;
	/**
	 * Counts down by the frame delta and is reseeded to 2..21 by nextInt(20) + 2 each time a fuse
	 * cycle starts.
	 */
	float wanderTimer = 0;
	
	// Wander fuse modifiers
	org.andengine.c.a.a unblockModifier;
	/**
	 * Built once in the constructor and reused; their hooks write walls at the cell the enemy
	 * occupies when the hook runs.
	 */
	org.andengine.c.a.a blockModifier;

	// Initiate BlockGuy
	public BombEnemy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.BLOCKGUY;
		a(colorTan);
		// nextInt(20) returns 0..19, so the first toggle comes after a countdown of 2 to 21; for
		// example, a roll of 7 gives 9.
		wanderTimer = GameResources.getInstance().random.nextInt(20) + 2;
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		fuseSprite = new org.andengine.c.f.d(0, 0, GameResources.getInstance().mapRegion1, vbo);
		fuseSprite.b_(0);
		
		// Add sprites to layer
		b(container);
		container.b(tile);
		b(shadow);
		d(true);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		startIdleAnimation();
		
		b(fuseSprite);
		
		// Initiate wander fuse modifiers
		
		// unblockModifier - fades out, then returns to normal mood and frees the tile
		unblockModifier = new org.andengine.c.a.a(.5f, 1, 0){
			@Override
			protected void a(org.andengine.c.b_2 pEntity){
				mood = Mood.NORMAL;
				LevelScene.levelMap.walls[getCellX()][getCellY()] = false;
				super.a(pEntity);
			}
		};
    	
		// blockModifier - fades in, then blocks the tile
		blockModifier = new org.andengine.c.a.a(.5f, 0, 1){
			@Override
			protected void a(org.andengine.c.b_2 pEntity){
				LevelScene.levelMap.walls[getCellX()][getCellY()] = true;
				super.a(pEntity);
			}
		};
		
	}
	
	// Per-frame update
	@Override
	protected void a(float dt){
		// The decrement runs even mid-move, but tick only checks the timer once direction is NONE,
		// so a timer that expires mid-step fires at the next stop.
		wanderTimer -= dt;
		
		tick(dt);
		super.a(dt);
	}
	
	@Override
	public void die(){
		af();
		super.die();
	}

	// Fades the fuse sprite in and panics
	void startPanicFuse(){
		
		// Reseeding first keeps tick from restarting the cycle on the very next frame.
		wanderTimer = GameResources.getInstance().random.nextInt(20) + 2;
		
		// Both shared modifiers go through the same two calls before one is reattached, so either
		// start method leaves them in the same state, whichever method ran last.
		fuseSprite.b(blockModifier);
		fuseSprite.b(unblockModifier);
		
		blockModifier.c();
		unblockModifier.c();
		
		// PANIC is set before the modifier is attached, so tick stops choosing moves at once
		// rather than waiting for the block hook.
		mood = Mood.PANIC;
		
		fuseSprite.a(blockModifier);
	}

	// Fades the fuse sprite out
	void startCalmFuse(){
		wanderTimer = GameResources.getInstance().random.nextInt(20) + 2;
		
		fuseSprite.b(blockModifier);
		fuseSprite.b(unblockModifier);
		
		blockModifier.c();
		unblockModifier.c();
		
		fuseSprite.a(unblockModifier);
	}
	
	// AI Actions
	@Override
	public void tick(float dt){
		// Fuse toggling and move choice only happen while the enemy is stopped, so a wall flag is
		// set at the cell it has stopped on.
		if(direction == Direction.NONE){
			
			if (wanderTimer <= 0){
				// Only an exact 0 selects panic; any other value, including a partial one, selects
				// calm. For example, 0 leads to panic and 1 leads to calm.
				if(fuseSprite.X() == 0 ){
					startPanicFuse();
				}else{
					startCalmFuse();
				}
			}
			
			// While in PANIC the enemy stays put until unblockModifier's hook restores NORMAL.
			if(mood == Mood.NORMAL){
				chooseMove();
				animate(direction);
			}
		}
		super.tick(dt);
	}
	
	// Mostly keeps the last direction, otherwise picks a random one
	private void chooseMove(){
		if (direction == Direction.NONE){
			// A roll of 0..7 out of 0..9 (80%) keeps lastDirection if it is free. Otherwise one
			// random direction is tried once, and if that is blocked too, direction stays NONE
			// until the next frame.
			if (LevelScene.random.nextInt(10) < 8){
				if(!isBlocked(lastDirection)){
					move(lastDirection);
				}else{
					switch (LevelScene.random.nextInt(4)){
						case 0:
							if (!isBlocked(Direction.RIGHT)){
								move(Direction.RIGHT);
								// RIGHT sets size.x to 9 and LEFT sets it to 4; UP and DOWN leave
								// size.x and this call as they were.
								container.b(true);
								size.x = 9;
							}
							break;
						case 1:
							if (!isBlocked(Direction.LEFT)){
								move(Direction.LEFT);
								container.b(false);
								size.x = 4;
							}
							break;
						case 2:
							if (!isBlocked(Direction.UP)){
								move(Direction.UP);
							}
							break;
						case 3:
							if (!isBlocked(Direction.DOWN)){
								move(Direction.DOWN);
							}
							break;
					}
				}
			}else{
				// Rolls 8 and 9 (20%) ignore lastDirection and try a single random direction.
				switch (LevelScene.random.nextInt(4)){
					case 0:
						if (!isBlocked(Direction.RIGHT)){
							move(Direction.RIGHT);
							container.b(true);
							size.x = 9;
						}
						break;
					case 1:
						if (!isBlocked(Direction.LEFT)){
							move(Direction.LEFT);
							container.b(false);
							size.x = 4;
						}
						break;
					case 2:
						if (!isBlocked(Direction.UP)){
							move(Direction.UP);
						}
						break;
					case 3:
						if (!isBlocked(Direction.DOWN)){
							move(Direction.DOWN);
						}
						break;
				}
			}
		}
	}
	
	// Takes damage only while the fuse sprite is mostly faded out
	@Override
	public void takeHit(Effect hitType, int damage){
		if (dead){
			return;
		}
		
		// For example, a value of 0.3 takes the damage, while 0.7 ignores the hit entirely and
		// also leaves hurtTimer unchanged.
		if(fuseSprite.X() < 0.5f){
			health -= damage;
			
			if (health <= 0){
					b(blockModifier);
					// The wall flag at the current cell is cleared before die(), so the cell this
					// enemy walled does not stay walled after it dies.
					LevelScene.levelMap.walls[getCellX()][getCellY()] = false;
					die();
			}else{
				hurtTimer = 2;
			}
		}
	}
	
	// Free the blocked tile
	@Override
    public void d_(){
    	// This clears only the flag at the current cell; a cell walled at another position is not
    	// touched here.
    	LevelScene.levelMap.walls[getCellX()][getCellY()] = false;
    	super.d_();
    }

}
