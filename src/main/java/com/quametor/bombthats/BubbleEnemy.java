/*
 * Defines a wandering enemy that fires projectiles along grid lines. Each frame the update lowers
 * shootCooldown by dt and calls tick. While the enemy is between moves, tick picks the next move
 * with chooseMove. If the cooldown is below zero, it then tries a shot along findAimDirection and,
 * failing that, along findShotDirection. Each shot takes a Projectile from
 * LevelScene.projectilePool and resets the cooldown to 5. Three looping modifier chains built in
 * field initializers are attached to container and shadow in the constructor.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

public class BubbleEnemy extends BombThat{

	// Special Variables
	float shootCooldown = 0;
	
	// Sprite animations
	org.andengine.c.a.h containerBob = new org.andengine.c.a.h(
				new org.andengine.c.a.p(
					new org.andengine.c.a.k(0.4f, 8, 5),
					new org.andengine.c.a.k(0.4f, 5, 8)
				)
			);
	/**
	 * Each chain pairs two 0.4 steps with swapped endpoints (31 to 27, then 27 to 31), so the pair
	 * ends on its starting value.
	 */
	org.andengine.c.a.h shadowBob = new org.andengine.c.a.h(
				new org.andengine.c.a.p(
					new org.andengine.c.a.k(0.4f, 31, 27),
					new org.andengine.c.a.k(0.4f, 27, 31)
				)
			);
	/**
	 * This uses the same swap on the first two numbers (0.50 and 0.25), while the last two stay
	 * fixed at 0.50.
	 */
	org.andengine.c.a.h shadowWobble = new org.andengine.c.a.h(
				new org.andengine.c.a.p(
					new org.andengine.c.a.o(0.4f, 0.50f, 0.25f, 0.50f, 0.50f),
					new org.andengine.c.a.o(0.4f, 0.25f, 0.50f, 0.50f, 0.50f)
				)
			);
	
	// Initiate bubbleEnemy
	public BubbleEnemy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		
		// nextInt(14) gives 0..13, staggering the first shot between enemies. Even a roll of 0 has
		// to fall below zero before the first shot, because the check is < 0.
		shootCooldown = GameResources.getInstance().random.nextInt(14);
		type = CharacterType.BUBBLEGUY;
		a(colorPink);
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 31, GameResources.getInstance().creatureRegion8, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		
		// Add sprites to layer
		b(container);
		container.b(tile);
		b(shadow);
		d(true);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		startIdleAnimation();
		
		container.a(containerBob);
		shadow.a(shadowBob);
		shadow.a(shadowWobble);
	}
	
	// Per-frame update
	@Override
	protected void a(float dt){
		// The cooldown keeps falling while the enemy moves, so an enemy can be ready to fire the
		// moment it stops.
		shootCooldown -= dt;
		
		tick(dt);
		super.a(dt);
	}
	
	@Override
	public void die(){
		af();
		super.die();
	}
	
	// AI Actions
	@Override
	public void tick(float dt){
		
		if (direction == Direction.NONE){
			
			chooseMove();
			animate(direction);
			
			if (shootCooldown < 0){
				// These checks run after chooseMove and require direction != NONE, so a shot only
				// happens on a frame where a new move was just started. When every tried direction
				// was blocked, there is no shot.
				if(findAimDirection() != Direction.NONE && direction != Direction.NONE){
					
					// Each shot draws a new projectile from the pool. The direction is recomputed
					// rather than stored, so findAimDirection is evaluated up to three times in
					// this block.
					Projectile p = (Projectile)LevelScene.projectilePool.d();
					p.launch(
							P() + shadow.V() + shadow.P() - p.am() / 2, 
							Q() + shadow.W() + shadow.Q() - p.an() / 2, 
							findAimDirection()
							);
					// This replaces the movement animation chosen above with one facing the shot.
					animate(findAimDirection());
					
					// Shot cooldown
					shootCooldown = 5f;
				}
			}
			
			// The cooldown is read again here, so after the first shot resets it to 5, this second
			// shot is skipped; there is at most one shot per tick.
			if (shootCooldown < 0){
				if(findShotDirection() != Direction.NONE && direction != Direction.NONE){
					
					Projectile p = (Projectile)LevelScene.projectilePool.d();
					p.launch(
							P() + shadow.V() + shadow.P() - p.am() / 2, 
							Q() + shadow.W() + shadow.Q() - p.an() / 2, 
							findShotDirection()
							);
					animate(findShotDirection());
					
					// Shot cooldown
					shootCooldown = 5f;
				}
			}
		}
		
		super.tick(dt);
	}

	private void chooseMove(){
		if (direction == Direction.NONE){
			if (LevelScene.random.nextInt(10) < 8){
				if(!isBlocked(lastDirection)){
					move(lastDirection);
				}else{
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
			}else{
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
	
	// Align with player and line-up a shot
	private Direction findShotDirection(){
		// If the player is dead, NONE is returned without scanning.
		if (!LevelScene.player.dead){
			for(Direction dir : Direction.values()){
				int rx = 0;
				int ry = 0;

				if (dir != Direction.NONE){
					switch (dir) {
						case UP: ry = -1; break;
						case DOWN: ry = 1; break;
						case LEFT: rx = -1; break;
						case RIGHT: rx = 1; break;
						case NONE: break;
					}

					// Scans up to 8 cells outward, and a blocked cell ends that direction, so a
					// player behind a wall is not found. For example, RIGHT with i = 3 checks cell
					// (x + 3, y) and the point P() + 25 + 150, Q() + 25.
					for (int i = 1; i <= 8; i++){
						if (LevelScene.levelMap.isBlocked(getCellX() + rx * i, getCellY() + ry * i)){
							break; // hit a wall;
						}
						// The point moves 50 units per cell from a 25 offset. The first direction
						// in Direction.values() order that matches wins.
						if (LevelScene.player.a_(
							P() + 25 + rx * 50 * i,
							Q() + 25 + ry * 50 * i 
						) 
						){
							return dir;
						}
					}
				}
			}
			return Direction.NONE;
		} else {
			return Direction.NONE;
		}
	}
	
	/**
	 * Returns the first Direction in declaration order for which hasTargetInDirection is true, or
	 * NONE if none is.
	 */
	Direction findAimDirection(){
		for(Direction dir : Direction.values()){
			if(hasTargetInDirection(dir)){
				return dir;
			}
		}
		return Direction.NONE;
	}
	
}
