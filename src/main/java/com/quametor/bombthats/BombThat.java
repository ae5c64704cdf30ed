/*
 * Base class for the characters that walk a grid of 50-pixel cells. It holds their health, step
 * state and a target coordinate, along with static factory, score and text lookups keyed by
 * CharacterType. move rounds a target to a multiple of 50 and sets direction; tick then calls
 * moveTowardTarget each frame, which advances toward the target, snaps onto it and sets direction
 * back to NONE. A repeating timer sets fireTimer while a FireSpread shares the character's cell,
 * and that adds speed. takeHit lowers health and calls die, which plays particle effects, awards
 * score through getCost and queues final calls on the character through the engine. The blocking,
 * bomb and target checks read LevelScene's static levelMap, bombLayer, player and random.
 */
package com.quametor.bombthats;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public abstract class BombThat extends org.andengine.c.f.d {

	public static org.andengine.g.d.a colorCyan = new org.andengine.g.d.a(0.60784316F, 0.9019608F, 0.9019608F);
	public static org.andengine.g.d.a colorGreen = new org.andengine.g.d.a(0.10980392F, 0.8235294F, 0.39215687F);
	public static org.andengine.g.d.a colorGray = new org.andengine.g.d.a(0.78431374F, 0.78431374F, 0.78431374F);
	public static org.andengine.g.d.a colorYellow = new org.andengine.g.d.a(0.98039216F, 0.9411765F, 0.39215687F);
	public static org.andengine.g.d.a colorPurple = new org.andengine.g.d.a(0.98039216F, 0.54901963F, 1.0F);
	public static org.andengine.g.d.a colorBlue = new org.andengine.g.d.a(0.5882353F, 0.7254902F, 1.0F);
	public static org.andengine.g.d.a colorOrange = new org.andengine.g.d.a(1.0F, 0.78431374F, 0.54901963F);
	public static org.andengine.g.d.a colorTan = new org.andengine.g.d.a(0.8745098F, 0.72156864F, 0.56078434F);
	public static org.andengine.g.d.a colorPink = new org.andengine.g.d.a(1.0F, 0.6666667F, 0.6666667F);
	/**
	 * The order of constants matters: wanderDirection indexes values() from 1 to 4 on the
	 * assumption that NONE is at index 0, and CellExplosion iterates values() and skips NONE.
	 */
	public enum Direction {
		  NONE, UP, DOWN, LEFT, RIGHT
		}
	public enum Mood {
		  NORMAL, ANGRY, HAPPY, WORRY, PANIC, BUSY
		}
	public enum CharacterType {
		  PLAYER,
		  SIMPLEGUY,
		  POISONERGUY,
		  CRAZYGUY,
		  SMOKERGUY,
		  PROPELLERGUY,
		  JELLYGUY,
		  ANGRYGUY,
		  FLYER,
		  BOMBER,
		  BLOCKGUY,
		  BUBBLEGUY,
		  SNOWGUY
		}
	Mood mood = Mood.NORMAL;
	public Direction direction = Direction.NONE;
	public Direction lastDirection = Direction.NONE;
	/**
	 * The step target in pixels set by move; the axis not being moved is set to 0, and
	 * moveTowardTarget sets the one it used back to 0 on arrival.
	 */
	public int targetX, targetY;
	/**
	 * Set to 2 by a takeHit that does not kill and counted down by tick, whether or not the
	 * character is dead.
	 */
	public float hurtTimer = 0f;
	/**
	 * animate reads these values for each direction, and stepTo overwrites size.x with 9 or 4 on
	 * every left or right step.
	 */
	protected Point size = new Point(10,16);
    boolean exploding = false;
	public boolean dead = false;
	
	/**
	 * None of these is assigned in this class, yet startIdleAnimation and die use container and
	 * animate and die use tile, so a subclass must set them before those calls or they throw
	 * NullPointerException.
	 */
	org.andengine.c.f.d container, tile, shadow;
    org.andengine.a.c.c soundManager = new org.andengine.a.c.c(2);
	org.andengine.c.a.c speedBoost = new org.andengine.c.a.c(1f);
    /**
     * The first delay is nextInt(50)/10, an integer division that yields whole numbers 0 to 4 (37
     * gives 3), so characters start out of step with each other; the loop that follows repeats a 5
     * wait and two 0.1 modifiers.
     */
    org.andengine.c.a.p idleAnimation = new org.andengine.c.a.p(new org.andengine.c.a.c(GameResources.getInstance().random.nextInt(50)/10),
                  new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.c(5f), new org.andengine.c.a.o(0.1f,1f,1f,1f,0f),new org.andengine.c.a.o(0.1f,1f,1f,0f,1f))));
	/**
	 * While moveCooldown is positive, move ignores every request, including NONE.
	 */
	float moveCooldown = 0;
	/**
	 * Refreshed to 0.1 by fireCheck; while it is positive, moveTowardTarget adds 30 to the speed.
	 */
	float fireTimer = 0;
	CharacterType type;
	/**
	 * Keeps the constructor speed so that a boost can restore it once the boost ends.
	 */
	protected float baseSpeed;
    protected float speed;
	public int health;
	public org.andengine.c.c.b sprite;
	// Read only for LevelScene's statics (layers, random, player), so no instance is kept.
	LevelScene levelScene;
	
	org.andengine.c.a.i walkLeft, walkDown, walkRight, walkUp, walkIdle;
	
	org.andengine.b.b.c.b fireCheck;
	
	public BombThat(float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion,
			org.andengine.opengl.e.e pSpriteVBO, float speed, int hp) {
		super(pX, pY, pTextureRegion, pSpriteVBO);
		this.baseSpeed = speed;
		this.speed = speed;
		this.health = hp;
		sprite = new org.andengine.c.c.b(pTextureRegion.f()*0.25f,pTextureRegion.g()*0.25f, pTextureRegion.f()*0.5f, (pTextureRegion.g()*0.5f), pSpriteVBO);
        b(sprite);
		sprite.c(false);

        // These are placeholders: animate passes fresh values to one of them on each call and adds
        // it to tile, so the same objects are reused.
        walkLeft = new org.andengine.c.a.i(1f,1f,1f,1f,1f);
        walkDown = new org.andengine.c.a.i(1f,1f,1f,1f,1f);
        walkRight = new org.andengine.c.a.i(1f,1f,1f,1f,1f);
        walkUp = new org.andengine.c.a.i(1f,1f,1f,1f,1f);
        walkIdle = new org.andengine.c.a.i(1f,1f,1f,1f,1f);
        
        // periodically checks whether this character stands on a spreading fire cell
        fireCheck = new org.andengine.b.b.c.b(0.1f, true, new org.andengine.b.b.c.a(){

        	@Override
	        public void a(org.andengine.b.b.c.b pTimerHandler) {
				// The first FireSpread whose column and row both match the character's cell sets
				// fireTimer; the loop stops there because one match is enough.
				for(FireSpread fs : LevelScene.fireSpreads) {
					if (fs.column == getCellX() && fs.row == getCellY()) {
						fireTimer = 0.1f;
						break;
					}
				}
	        }    	
        });
        a(fireCheck);
	}
    
    @Override
	protected void a(float pSecondsElapsed) {
		// Both timers may go slightly below zero; every reader tests them with > 0, so a negative
		// value counts as expired.
		if (moveCooldown > 0) {
			moveCooldown -= pSecondsElapsed;
		}
		if (fireTimer > 0) {
			fireTimer -= pSecondsElapsed;
		}
		super.a(pSecondsElapsed);
	}

    void startIdleAnimation(){
    	container.a(idleAnimation);
    }

    /**
     * Pauses this character (its update, so its modifiers too); onLand resumes it.
     */
    public void onSpawn() {
    	e(true);
    }

    public void onLand() {
    	e(false);
    }



    void prepareExtras(){
    }


    void prepareEffects(){
    }

	/**
	 * Each target is rounded down to a multiple of 50 by integer division. Example for DOWN with
	 * Q() at 100: (100+2+50)/50*50 = 150. For RIGHT with P() at 147: 199/50*50 = 150, but at 149:
	 * 201/50*50 = 200. UP and LEFT also add an() or am() and subtract 52, so with Q() at 100 and
	 * an() at 20 the UP target is 68/50*50 = 50.
	 */
	public void move(Direction direction) {
		if (moveCooldown > 0) {
			return;
		}
		switch (direction) {
		case NONE:
			this.direction = direction;
			break;
		case UP:
			this.targetX = 0;
			this.targetY = ((int)Q() + (int)an() - 2 - 50) / 50 * 50;
			this.direction = direction;
			break;
		case DOWN:
			this.targetX = 0;
			this.targetY = ((int)Q() + 2 + 50) / 50 * 50;
			this.direction = direction;
			break;
		case LEFT:
			this.targetX = ((int)P() + (int)am() - 2 - 50) / 50 * 50;
			this.targetY = 0;
			this.direction = direction;
			break;
		case RIGHT:
			this.targetX = ((int)P() + 2 + 50) / 50 * 50;
			this.targetY = 0;
			this.direction = direction;
			break;
		}
	}

	/**
	 * Damage is subtracted without clamping, so health can go below zero. Example: health 1 and
	 * damage 1 leave 0, which calls die; health 2 and damage 1 leave 1 and restart hurtTimer at 2.
	 */
	public void takeHit(FuseBomb.Effect hitEffect, int damage) {
		if (dead == true) return;
		health -= damage;
		if ( health <= 0 ) {
			die();
		} else {
			hurtTimer = 2f;
		}
	}

	public void die() {
		direction = Direction.NONE;
        b(idleAnimation);
		container.af();
		// Once dead is set, takeHit returns at once and tick stops moving the character and
		// calling onAct.
		dead = true;
		container.c(false);
		tile.a(new org.andengine.c.a.a(0.15f, 1, 0));
		// The two particle sprites sit at (-3,5) and (20,5) and get mirrored modifiers, -360 for
		// the first and 360 for the second, so they look like one symmetric burst.
		org.andengine.c.f.d burst1 = new org.andengine.c.f.d(-3, 5, GameResources.getInstance().particleRegion1, GameResources.getInstance().vertexBufferObjectManager);
		burst1.m(0);
		burst1.a(new org.andengine.c.a.o(0.5f, 0f, 0.7f));
		burst1.a(new org.andengine.c.a.h(new org.andengine.c.a.m(3f, 0, -360f)));
		b(burst1);
		
		org.andengine.c.f.d burst2 = new org.andengine.c.f.d(20, 5, GameResources.getInstance().particleRegion1, GameResources.getInstance().vertexBufferObjectManager);
		burst2.m(0);
		burst2.a(new org.andengine.c.a.o(0.5f, 0f, 0.7f));
		burst2.a(new org.andengine.c.a.h(new org.andengine.c.a.m(3f, 0, 360f)));
		b(burst2);
		
		// Inside the anonymous modifier below, this refers to the modifier, so the character is
		// captured here so it can be reached.
		final BombThat thisChar = this;
		ac();

		a(new org.andengine.c.a.p(new org.andengine.c.a.c(0.5f), new org.andengine.c.a.o(0.1f, U(), 0) {
			@Override
			protected void a(final org.andengine.c.b_2 pItem) {
				thisChar.exploding = true;
				LevelScene.mainScene.addScore(getCost(thisChar), thisChar.P(), thisChar.Q() + 18);
				GameResources.getInstance().engine.a(new Runnable() {

	                @Override
	                public void run() {
	                	thisChar.e(true);
	    				thisChar.af();
	    				thisChar.ad();
	    				thisChar.e_();
	                }
	            });
				super.a(pItem);
			}
		}));
	}


    public void onAct() {
    }
    public int getCellX() {
    	// Half of am() is added before dividing, so the cell is the one that holds that midpoint.
    	// Example: P() 140 and am() 20 give (int)150 / 50 = 3. The cast applies to the whole sum,
    	// and the division by 50 is an integer division.
    	return (int) (P() + am()/2f) / 50;
    }
    public int getCellY() {
    	return (int) (Q() + an()/2f) / 50;
    }
    
    /**
     * The hurt timer counts down even after death; movement and onAct happen only while the
     * character is alive, and onAct runs only when gameState.soundOn is true.
     */
    public void tick(float dt){
    	//hurt timer
    	if (hurtTimer > 0) {
    		hurtTimer -= dt;
    	}
    	if ( dead == false ) {
    		moveTowardTarget(dt);
    		if (GameResources.getInstance().gameState.soundOn) {
    			onAct();
    		}
    	}
    }

    /**
     * Each branch compares the distance left with one frame's step plus 0.1. When the distance is
     * smaller, it snaps exactly onto the target, clears the target, records lastDirection and sets
     * NONE so the next move can start. Example: speed 40 and dt 0.016 give a 0.64 step; RIGHT and
     * DOWN snap under |0.64+0.1| = 0.74, while LEFT and UP snap under |-0.64+0.1| = 0.54.
     */
    public void moveTowardTarget(float dt) {
    	float tempSpeed = speed;
    	// Standing on fire adds 30 px/s for as long as fireTimer is positive.
    	if (fireTimer > 0) {
    		tempSpeed += 30;
    	}
		if (direction == Direction.RIGHT) {
			if (Math.abs(P() - targetX) < Math.abs(dt * tempSpeed + 0.1f)) {
				i(targetX);
				targetX = 0;
				lastDirection = direction;
				direction = Direction.NONE;
			}
			else i(P() + dt * tempSpeed);
		}
		if (direction == Direction.LEFT) {
			if (Math.abs(P() - targetX) < Math.abs(dt * tempSpeed * -1f + 0.1f)) {
				i(targetX);
				targetX = 0;
				lastDirection = direction;
				direction = Direction.NONE;
			}
			else i(P() + dt * tempSpeed * -1f);
		}
		if (direction == Direction.UP) {
			if (Math.abs(Q() - targetY) < Math.abs(dt * tempSpeed * -1f + 0.1f)) {
				j(targetY);
				targetY = 0;
				lastDirection = direction;
				direction = Direction.NONE;
			}
			else j(Q() + dt * tempSpeed * -1f);
		}
		if (direction == Direction.DOWN) {
			if (Math.abs(Q() - targetY) < Math.abs(dt * tempSpeed + 0.1f)) {
				j(targetY);
				targetY = 0;
				lastDirection = direction;
				direction = Direction.NONE;
			}
			else j(Q() + dt * tempSpeed);
		}
	}
        
    protected void animate(Direction direction) {
    	animate(direction,0.2f);
    }
    /**
     * Each case passes animationSpeed, tile's P() and Q(), and size with the moving axis changed
     * by 3. With size (10,16), DOWN uses 16+3 = 19, UP uses 13, LEFT uses x 7, RIGHT uses x 13,
     * and NONE uses the values unchanged.
     */
    protected void animate(Direction direction, float animationSpeed) {
    	tile.af();
    	switch(direction) {
    	case NONE:
        	walkIdle.a(animationSpeed, tile.P(), size.x, tile.Q(), size.y);
        	tile.a(walkIdle);
    		break;
    	case UP:
    		walkUp.a(animationSpeed, tile.P(), size.x, tile.Q(), size.y-3);
    		tile.a(walkUp);
    		break;
    	case DOWN:
    		walkDown.a(animationSpeed, tile.P(), size.x, tile.Q(), size.y+3);
    		tile.a(walkDown);
    		break;
    	case LEFT:
    		walkLeft.a(animationSpeed, tile.P(), size.x-3, tile.Q(), size.y);
    		tile.a(walkLeft);
    		break;
    	case RIGHT:
    		walkRight.a(animationSpeed, tile.P(), size.x+3, tile.Q(), size.y);
    		tile.a(walkRight);
    		break;
    	}
    }

	public boolean canMove(Direction direction) {
		// A bomb in the neighbouring cell counts as a way forward, so the result is true when that
		// cell is free or holds a bomb.
		return isFree(direction) || hasBombAhead(direction);
	}

    /**
     * Stays true for NONE. For the others it is true only when isBlocked reports false for the
     * neighbouring cell.
     */
    protected boolean isFree(Direction direction) {
		boolean free = true;
        switch (direction) {
            case UP:
				if (LevelScene.levelMap.isBlocked(getCellX(), getCellY()-1)) {
                    free = false;
                }
                break;
            case DOWN:
            	if (LevelScene.levelMap.isBlocked(getCellX(), getCellY()+1)) {
					free = false;
				}
                break;
            case LEFT:
            	if (LevelScene.levelMap.isBlocked(getCellX()-1, getCellY())) {
					free = false;
				}
                break;
            case RIGHT:
            	if (LevelScene.levelMap.isBlocked(getCellX()+1, getCellY())) {
					free = false;
				}
				break;
        }
        return free;
	}
	
	/**
	 * The blocking test a creature walks by: isFree's grid test unless a kind overrides it.
	 */
	public boolean isBlocked(Direction direction) {
		return !isFree(direction);
	}

	/**
	 * Mostly the last direction, otherwise a random one.
	 */
	Direction wanderDirection() {
		// Values 8 and 9 are 2 of the 10 outcomes, so about one call in five picks at random, and
		// a blocked lastDirection always does. The random pick can itself be blocked, so stepTo
		// checks again. When lastDirection is NONE, isBlocked returns false because isFree stays
		// true for NONE, so NONE comes back about four times in five.
		if (LevelScene.random.nextInt(10) >= 8 || isBlocked(lastDirection))
			return Direction.values()[1 + LevelScene.random.nextInt(4)];
		return lastDirection;
	}

	/**
	 * Steps that way unless it is blocked; a step right or left turns the body that way, and
	 * size.x follows the flipped offset.
	 */
	boolean stepTo(Direction next) {
		if (isBlocked(next))
			return false;
		// move can still ignore the request while moveCooldown is positive, yet stepTo returns
		// true in that case.
		move(next);
		if (next == Direction.RIGHT || next == Direction.LEFT) {
			container.b(next == Direction.RIGHT);
			size.x = next == Direction.RIGHT ? 9 : 4;
		}
		return true;
	}

	/**
	 * True when the living player stands in the neighbouring cell that way; NONE tests this
	 * character's own cell.
	 */
	public boolean hasTargetInDirection(Direction direction) {
		int column = getCellX(), row = getCellY();
		switch (direction) {
			case UP: row--; break;
			case DOWN: row++; break;
			case LEFT: column--; break;
			case RIGHT: column++; break;
			default: break;
		}
		return !LevelScene.player.dead && LevelScene.player.getCellX() == column && LevelScene.player.getCellY() == row;
	}

	public boolean hasBombAhead(Direction direction) {
		// The offsets move the test point one cell, 50 pixels, from the character's midpoint
		// P()+am()/2, Q()+an()/2; NONE leaves both offsets at 0 and tests the midpoint itself.
		// Every child of bombLayer must be a FuseBomb, or the cast throws. The method returns true
		// at the first bomb whose a_ accepts the point.
		boolean hasBomb = false;
		int targetRow = 0;
		int targetColumn = 0;
		if (LevelScene.bombLayer.Z() != 0) {
			switch ( direction ) {
				case UP:
					targetRow = -1;
					break;
				case DOWN:
					targetRow = 1;
					break;
				case LEFT:
					targetColumn = -1;
					break;
				case RIGHT:
					targetColumn = 1;
					break;
			}
			for (int i = 0; i < LevelScene.bombLayer.Z(); i++) {
				if ( ((FuseBomb)LevelScene.bombLayer.f(i)).a_(
					P() + am() * 0.5f + targetColumn * 50,
					Q() + an() * 0.5f + targetRow * 50  ) ) {
					return true;
				}
			}
		}
		return hasBomb;
	}

	public void dropBomb() {
        // Bombs always go in the character's own cell, worked out from its midpoint by getCellX
        // and getCellY.
        LevelScene.placeBomb(this.getCellX(), this.getCellY());
	}
	public void dropRedBomb() {
		LevelScene.placeRedBomb(this.getCellX(), this.getCellY());
	}
    public void dropPoisonBomb() {
    	LevelScene.placePoisonBomb(this.getCellX(), this.getCellY());
	}
    
    public void boost(float duration) {
    	// The boost applies only while speed is below 100, so a second call during a boost neither
    	// restarts nor extends it. Example: a character whose baseSpeed is 40 runs at 100 until
    	// the new speedBoost, built from duration, completes and sets speed back to 40.
    	if (speed < 100) {
	    	speed = 100;
	    	b(speedBoost);
	    	speedBoost = new org.andengine.c.a.c(duration) {
	    		 @Override
	    		    protected void a(final org.andengine.c.b_2 pItem) {
	    		        if(CrazyGuy.class.isInstance(BombThat.this) && mood == Mood.NORMAL) {
	    		        	speed = baseSpeed;
	    		        }
	    		        else {speed = baseSpeed; }
	                   super.a(pItem);
	    		 }
	    	};
	    	a(speedBoost);
    	}
    }

    /**
     * Indexes walls directly, so a character on an edge cell would index outside the array. True
     * when the neighbouring cell holds no wall.
     */
    protected boolean isWallFree(Direction direction) {
        // NONE matches no case, so the result stays true.
        boolean free = true;
        switch (direction) {
            case UP:
                if (LevelScene.levelMap.walls[getCellX() + 0][getCellY() - 1]) {
                    free = false;
                }
                break;
            case DOWN:
                if (LevelScene.levelMap.walls[getCellX() + 0][getCellY() + 1]) {
                    free = false;
                }
                break;
            case LEFT:
                if (LevelScene.levelMap.walls[getCellX() - 1][getCellY() ]) {
                    free = false;
                }
                break;
            case RIGHT:
                if (LevelScene.levelMap.walls[getCellX() + 1][getCellY() ]) {
                    free = false;
                }
                break;
        }
        return free;
    }

	/**
	 * The type argument is not stored here. getCost reads the type field, which subclasses are
	 * expected to set. color is used only for JELLYGUY and must match a ColorBomb.Color name, or
	 * valueOf throws. A PLAYER type leaves enemy null, and the soundManager line then throws.
	 */
	public static BombThat create(float x, float y, CharacterType type, String color) {
		// The constructor arguments set each kind's speed and health: 40 and 1 for most kinds,
		// 60.000004 for CRAZYGUY and FLYER (FLYER with health 2), and 50 for BOMBER and BLOCKGUY.
		// JELLYGUY uses creatureRegion19, BOMBER uses bombRegion1 and FLYER uses creatureRegion0.
		BombThat enemy = null;
		switch (type) {
            case SIMPLEGUY:
                enemy = new SimpleGuy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
                break;
            case POISONERGUY:
                enemy = new PoisonEnemy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
                break;
            case CRAZYGUY:
                enemy = new CrazyGuy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,60.000004f,1){};
                break;
			case SMOKERGUY:
				enemy = new SmokerGuy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
				break;
			case PROPELLERGUY:
				enemy = new PropellerGuy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
				break;
			case JELLYGUY:
				enemy = new ColorBomb(ColorBomb.Color.valueOf(color),x,y,GameResources.getInstance().creatureRegion19, GameResources.getInstance().vertexBufferObjectManager,40f,1);
				break;
			case ANGRYGUY:
				enemy = new AngryGuy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
				break;
            case FLYER:
                enemy = new Flyer(x,y,GameResources.getInstance().creatureRegion0, GameResources.getInstance().vertexBufferObjectManager,60.000004f,2){};
                break;
            case BOMBER:
                enemy = new Bomber(x,y,GameResources.getInstance().bombRegion1, GameResources.getInstance().vertexBufferObjectManager,50f,1);
                break;
            case BLOCKGUY:
                enemy = new BombEnemy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,50f,1){};
                break;
			case BUBBLEGUY:
				enemy = new BubbleEnemy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
				break;
			case SNOWGUY:
				enemy = new SnowEnemy(x,y,GameResources.getInstance().creatureRegion1, GameResources.getInstance().vertexBufferObjectManager,40f,1){};
				break;
		}

        if (!GameResources.getInstance().gameState.soundOn) {
        	enemy.soundManager.a(0f);
        }
        return enemy;
	}
	
	
	public static int getCost(BombThat target) {
		// The starting 50 is kept for ANGRYGUY and FLYER, whose cases break without assigning
		// anything. JELLYGUY and BOMBER give 0, so their deaths award no points through die.
		int cost = 50;
		switch (target.type) {
	    	case PLAYER:
	    		cost = 20;
	    		break;
	    	case SIMPLEGUY:
	    		cost = 20;
	    		break;
	    	case POISONERGUY:
	    		cost = 40;
	    		break;
	    	case CRAZYGUY:
	    		cost = 30;
	    		break;
	    	case SMOKERGUY:
	    		cost = 30;
	    		break;
	    	case PROPELLERGUY:
	    		cost = 40;
	    		break;
	    	case JELLYGUY:
	    		cost = 0;
	    		break;
	    	case ANGRYGUY:
	    		break;
	    	case FLYER:
	    		break;
	    	case BOMBER:
                cost = 0;
                break;
            case BLOCKGUY:
                cost = 40;
                break;
			case BUBBLEGUY:
				cost = 40;
				break;
			case SNOWGUY:
				cost = 40;
				break;
		}
		return cost;
	}



	public static String getDisplayName(CharacterType type) {
		// PLAYER has no case, so it returns the initial value.
		String name = "";
		switch (type) {
			case SIMPLEGUY:
				name = "SIMPLE BOMBTHAT";
                break;
            case POISONERGUY:
				name = "POISONER";
                break;
            case CRAZYGUY:
				name = "NERD";
                break;
            case SMOKERGUY:
				name = "SMOKEY BOMBTHAT";
                break;
            case PROPELLERGUY:
			    name = "PROPELLER HEAD";
                break;
            case JELLYGUY:
				name = "WTF?";
                break;
            case ANGRYGUY:
				name = "DEVILISH ANGEL";
                break;
            case FLYER:
				name = "FLYER";
                break;
            case BOMBER:
				name = "EXPLOSIVE BOMBTHAT";
                break;
            case BLOCKGUY:
				name = "CAMOUFLAGED BOMBTHAT";
                break;
			case BUBBLEGUY:
				name = "CHEWING BOMBTHAT";
				break;
			case SNOWGUY:
				name = "SNOWMAN";
				break;
		}
		return name;
	}

	public static String[] getDescription(CharacterType type) {
		// PLAYER and JELLYGUY have no case and give an empty array. The other kinds give two or
		// three entries, and the second entry is always a spacer.
		List<String> data = new ArrayList<String>();
		switch (type) {
			case SIMPLEGUY:
				data.add("Doesn't have special abilities");
				data.add(" ");
				data.add("P.S. He could be a good friend, but he bites like others");
				break;
            case BOMBER:
                data.add("Explodes near you");
                data.add(" ");
                data.add("P.S. Who fed him with explosives ?");
				break;
            case BLOCKGUY:
                data.add("Sometimes thinks that he is a wall");
                data.add(" ");
                data.add("P.S. Thoughts are real...");
				break;
            case FLYER:
                data.add("Can fly through the boxes");
                data.add("");
				break;
            case BUBBLEGUY:
				data.add("Beware of his bubble gum");
				data.add("");
                break;
            case POISONERGUY:
				data.add("Beware of his poison trail");
				data.add(" ");
				data.add("P.S. From where this poison comes out -.- ?");
                break;
            case ANGRYGUY:
				data.add("Runs after you");
				data.add(" ");
				data.add("P.S. Halo is a lie!");
                break;
            case CRAZYGUY:
				data.add("Fast when scared!");
				data.add("");
                break;
            case PROPELLERGUY:
				data.add("Pushes bombs away");
				data.add("");
                break;
            case SMOKERGUY:
				data.add("Launches smoke clouds");
				data.add(" ");
				data.add("P.S. Nobody knows how he does this");
                break;
			case SNOWGUY:
				data.add("Makes slippery snow around");
				data.add("");
				break;
		}
		String[] dataArray = new String[data.size()];
		// The array passed in is already sized to the list, so toArray fills it in place instead
		// of allocating a new one.
		data.toArray(dataArray);
		return dataArray;
	}

}
