/*
 * Defines a wandering enemy that leaves a FireSpread on each cell where it stops. On each frame,
 * while the enemy is alive and between moves, tick first chooses the next move. It then scans
 * LevelScene.fireSpreads for an entry at the current cell, calling ensureMinimum(6.0f) on the
 * first match or adding a new FireSpread with 6 if there is none. chooseMove also repositions and
 * mirrors fuseSprite when the enemy turns left or right.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

public class SnowEnemy extends BombThat{

	// Special Variables
	org.andengine.c.f.d fuseSprite;

	int markDelay = 0;
	int markLimit = 0;
	/**
	 * Reset at every stop and read only within that same tick to decide whether a new entry is
	 * needed.
	 */
	boolean alreadyMarked = false;
	
	// Initiate snowEnemy
	public SnowEnemy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);
		type = CharacterType.SNOWGUY;
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 31, GameResources.getInstance().creatureRegion8, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		fuseSprite = new org.andengine.c.f.d(9, 26, GameResources.getInstance().creatureRegion4, GameResources.getInstance().vertexBufferObjectManager);
		
		// Add sprites to layer
		b(container);
		container.b(tile);
		b(shadow);
		b(fuseSprite);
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
		// Its sounds are stopped and muted before the base die runs.
		soundManager.b();
		soundManager.a(0);
		super.die();
	}


	
	// AI Actions
	@Override
	public void tick(float dt){
		
		// The !dead check keeps an enemy that has died from marking further cells.
		if (direction == Direction.NONE && !dead){
			
			chooseMove();
			animate(direction);
			// getCellX and getCellY are read after chooseMove has already run this frame.
			alreadyMarked = false;
			
			// Linear scan; the break means only the first entry at this cell is topped up. Because
			// new entries are added only when none matched, this code adds at most one entry per
			// cell.
			for (FireSpread fireInstance : LevelScene.fireSpreads){
				if(fireInstance.column == getCellX() && fireInstance.row == getCellY()){
					fireInstance.ensureMinimum(6.0f);
					alreadyMarked = true;
					break;
				}
			}
			if(!alreadyMarked){
				LevelScene.fireSpreads.add(
					new FireSpread(
						getCellX(), 
						getCellY(), 
						6f
					)
				);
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
								fuseSprite.b(true);
								// RIGHT passes 9 + 15 = 24 to fuseSprite.i and flips it; LEFT
								// passes 9, the same x as the constructor, and unflips it.
								fuseSprite.i(9 + 15);
							}
							break;
						case 1:
							if (!isBlocked(Direction.LEFT)){
								move(Direction.LEFT);
								container.b(false);
								size.x = 4;
								fuseSprite.b(false);
								fuseSprite.i(9);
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
							fuseSprite.b(true);
							// UP and DOWN leave fuseSprite as it was, so it keeps the last
							// horizontal facing.
							fuseSprite.i(9 + 15);
						}
						break;
					case 1:
						if (!isBlocked(Direction.LEFT)){
							move(Direction.LEFT);
							container.b(false);
							size.x = 4;
							fuseSprite.b(false);
							fuseSprite.i(9);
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
	
}
