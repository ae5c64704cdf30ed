package com.quametor.bombthats;

import com.quametor.bombthats.BombThat.Direction;

/**
 * A fire on one cell. It places flames on the neighbouring cells that are blocked, meaning solid
 * walls or bombs that have no overlay.
 */
public class FireSpread {
	
	boolean blocked = false;
	public int column;
	public int row;
	int targetColumn;
	int targetRow;
	private float remaining;
	
	public FireSpread(int column, int row, float remaining) {
		this.column = column;
		this.row = row;
		this.remaining = remaining;
		
		// blocked is never reset in this loop, so the first blocked neighbour stops the scan.
		for (Direction dir : Direction.values()) {						
			
			if (dir != Direction.NONE) {
				// neighbouring field in this direction
				if (dir == Direction.UP) {
					// UP is row + 1 and LEFT is column + 1; the same mapping is used in every
					// method here.
					targetColumn = column;
					targetRow = row+1;
				} else if (dir == Direction.DOWN) {
					targetColumn = column;
					targetRow = row-1;
				} else if (dir == Direction.LEFT) {
					targetColumn = column+1;
					targetRow = row;
				} else if (dir == Direction.RIGHT) {
					targetColumn = column-1;
					targetRow = row;
				}
				
				// check if blocked
				if (LevelScene.levelMap.walls[targetColumn][targetRow]) {
					blocked = true;
				} else {
					for (int i=0; i<LevelScene.boxLayer.Z(); i++) {
						Box b = (Box)LevelScene.boxLayer.f(i);
						// The cell centre is index × 50 + 25; for column 3 that is 175.
						if (b.a_(targetColumn*50+25, targetRow*50+25)) {
							// Bombs with an overlay are skipped and do not block.
							if (b.overlay != null) continue;
							blocked = true;
							break;
						}
					}
				}
				
				// now we can check if blocked
				if (blocked) break;
			}
		}
		
		// without any blocked neighbour the fire does not spread
		if (!blocked) {
			// With no blocked neighbour, no time is kept and no flames are placed.
			this.remaining = 0;
		} else {
			spread (this.remaining);
		}
	}
	
	public void reduce (float amount) {
		remaining -= amount;
	}
	
	/**
	 * Only a raise refreshes the flames; a value already at or above the minimum changes nothing.
	 */
	public void ensureMinimum (float minimum) {
		if (remaining < minimum) {
			remaining = minimum;
			spread (minimum);
		}
	}
	
	public float getRemaining() {
		return remaining;
	}
	
	/**
	 * Existing flames with the same direction are renewed. Otherwise a pooled flame is taken from
	 * the pool and faded in over 0.3 seconds.
	 */
	private void spread (float amount) {
		for (Direction dir : Direction.values()) {						
			
			if (dir != Direction.NONE) {
				// Reset for each direction so that one blocked side does not carry over to the
				// next.
				blocked = false;
				// neighbouring field in this direction
				if (dir == Direction.UP) {
					targetColumn = column;
					targetRow = row+1;
				} else if (dir == Direction.DOWN) {
					targetColumn = column;
					targetRow = row-1;
				} else if (dir == Direction.LEFT) {
					targetColumn = column+1;
					targetRow = row;
				} else if (dir == Direction.RIGHT) {
					targetColumn = column-1;
					targetRow = row;
				}
				
				// check if blocked
				if (LevelScene.levelMap.walls[targetColumn][targetRow]) {
					blocked = true;
				} else {
					for (int i=0; i<LevelScene.boxLayer.Z(); i++) {
						Box b = (Box)LevelScene.boxLayer.f(i);
						if (b.a_(targetColumn*50+25, targetRow*50+25)) {
							if (b.overlay != null) continue;
							blocked = true;
							break;
						}
					}
				}
				
				// now we can check if blocked
				if (blocked) {
					for (int i=0; i<LevelScene.flameLayer.Z(); i++) {
						Flame f = (Flame)LevelScene.flameLayer.f(i);
						if (f.a_(targetColumn*50+25, targetRow*50+25)) {
							// if flame is in that direction we're good and simply renew the flame duration
							if (f.direction == dir) {
								blocked = false;
								f.restartTimer(amount);
								break;
							}
						}
					}
					
					// we need to add a new one
					if (blocked) {
                        ((Flame) (LevelScene.flamePool.d())).init(
								targetColumn*50, 
								targetRow*50, 
								dir, 
								amount, 
								0.3f);
					}
				}
			}
		}
	}
	
	/**
	 * Sets the time of every matching neighbour flame to 0, so each one fades out on its next
	 * update.
	 */
	public void extinguish() {
		remaining = 0;
		for (Direction dir : Direction.values()) {						
			
			if (dir != Direction.NONE) {
				blocked = false;
				// neighbouring field in this direction
				if (dir == Direction.UP) {
					targetColumn = column;
					targetRow = row+1;
				} else if (dir == Direction.DOWN) {
					targetColumn = column;
					targetRow = row-1;
				} else if (dir == Direction.LEFT) {
					targetColumn = column+1;
					targetRow = row;
				} else if (dir == Direction.RIGHT) {
					targetColumn = column-1;
					targetRow = row;
				}
				
				
				// now let's look for the flames we are affecting with this fire
				for (int i=0; i<LevelScene.flameLayer.Z(); i++) {
					Flame f = (Flame)LevelScene.flameLayer.f(i);
					if (f.a_(targetColumn*50+25, targetRow*50+25)) {
						// let the flame in that direction run out
						if (f.direction == dir) {
							f.restartTimer(0);
							break;
						}
					}
				}
				
			}
		}
	}
}
