/*
 * Runs a bomb creature that wanders at random and reacts to bombs next to it through three moods.
 * a(seconds) runs tick before the base class's a. When tick finds a bomb while calm, it calls
 * worry(), whose shadow hook calls panic(panicRange), whose timed hook calls calm() again. Panic
 * doubles speed, sets the flame flag true, and makes tick boost nearby calm creatures each time it
 * picks a direction. Facing changes in chooseDirection also flip the shared static flame settings.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.c.b.c_2;

public class CrazyGuy extends BombThat {
	
	/**
	 * These particle settings are static, so every CrazyGuy shares them; turning one instance
	 * flips the flame rotation and velocity for all of them.
	 */
	static org.andengine.c.b.b.f<org.andengine.c.f.d> 	blendMode 		= new org.andengine.c.b.b.f<org.andengine.c.f.d>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	static org.andengine.c.b.b.k<org.andengine.c.f.d>     velocityInit      = new org.andengine.c.b.b.k<org.andengine.c.f.d>(10,10, 30,30);
	static org.andengine.c.b.b.i<org.andengine.c.f.d>   	rotationInit        	= new org.andengine.c.b.b.i<org.andengine.c.f.d>(-5f, -5f);
	static org.andengine.c.b.b.j<org.andengine.c.f.d>       scaleInit	        = new org.andengine.c.b.b.j<org.andengine.c.f.d>(0.3f, 0.6f);
	static org.andengine.c.b.c.d<org.andengine.c.f.d>       lifetimeInit	        = new org.andengine.c.b.c.d<org.andengine.c.f.d>(0.5f);
	
	float panicTimer = 0;
	/**
	 * Duration passed to panic when the hook attached in worry() fires, i.e. panic(8).
	 */
	float panicRange = 8;
	
	/**
	 * worry() and calm() swap these two: each passes the outgoing one to b and the incoming one to
	 * a.
	 */
	org.andengine.c.a.h worryPulse = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(.7f, .9f, 1f), new org.andengine.c.a.o(.7f, 1f, .9f)));
	org.andengine.c.a.h calmPulse = new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(.3f, .8f, 1f), new org.andengine.c.a.o(.3f, 1f, .8f)));
	
	org.andengine.c.b.a.d emitterShape = new org.andengine.c.b.a.d(18,20,10,2);
	org.andengine.c.f.d fuse;
	
	c_2 flame;
	
	public CrazyGuy(float pX, float pY,
			org.andengine.opengl.c.d.b pTextureRegion,
			org.andengine.opengl.e.e vertexBufferObjectManager,
			float speed, int hp) {
		
		super(pX, pY, pTextureRegion, vertexBufferObjectManager, speed, hp);
		
		type = CharacterType.CRAZYGUY;
		b(GLES20.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		size.set(4, 11);
		//body
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		
		b(container);
		container.b(tile);
		b(shadow);
		fuse = new org.andengine.c.f.d(-1, -22, GameResources.getInstance().creatureRegion11, GameResources.getInstance().vertexBufferObjectManager);
		fuse.a(colorOrange);
		fuse.e(5);
		b(fuse);
		
		a(colorOrange);
		
		d(true);
		startIdleAnimation();
		
		
		flame = new c_2(emitterShape, 10f, 10f, 20, GameResources.getInstance().particleRegion4, GameResources.getInstance().vertexBufferObjectManager);
		flame.a(blendMode);
		flame.a(velocityInit);
		flame.a(rotationInit);
		flame.a(scaleInit);
		flame.a(lifetimeInit);
		flame.a(false);
		flame.d(true);
		b(flame);
		
	}

	@Override
	protected void a(float seconds) {
		
		// Own tick runs first, so mood and direction are settled before the base update.
		tick(seconds);
		super.a(seconds);
	}
	
	@Override
	public void tick(float seconds) {
		// Only acts while not moving. In NORMAL mood the first direction whose probe finds a bomb
		// starts worry(), and move is called with that same direction; in PANIC the scan stops at
		// that hit without reacting.
		if (direction == Direction.NONE) {
			if (mood != Mood.WORRY)
			{
				for (Direction dir : Direction.values())
					if (isBlocked(dir))
					{
						if (mood != Mood.PANIC)
						{
							worry();
							move(dir);
						}
						break;
					}
			}
			// Re-checked because worry() above may have just set WORRY; no new direction is chosen
			// until panic replaces that mood.
			if (mood != Mood.WORRY)
			{
				chooseDirection();
				move(direction);
			}
			// Each direction picked while panicking alerts calm neighbours once.
			if (mood == Mood.PANIC)
			{
				alertNearby();
			}
		}

		
		// increase panic timer
		if (mood == Mood.PANIC)
			panicTimer += seconds;
		
		super.tick(seconds);
	}
	
	@Override
	public void die() {
		// Sets the same flame flag that calm() sets false and panic() sets true, before the base
		// die runs.
		flame.a(false);
		super.die();
	}
	
	/**
	 * Keeps lastDirection when nextInt(10) gives 0 to 7 (80%) and that way is open; otherwise it
	 * tries one random direction and leaves NONE if that way is blocked, so tick retries later. It
	 * uses the base isBlocked, not the bomb probe below.
	 */
	private void chooseDirection() {
		if (direction == Direction.NONE)
		{
			if (levelScene.random.nextInt(10) < 8 && !super.isBlocked(lastDirection))
			{
				direction = lastDirection;
			}
			else
			{
				
				switch (levelScene.random.nextInt(4))
				{
					case 0:
						if (!super.isBlocked(Direction.RIGHT))
						{
							direction = Direction.RIGHT;
							container.b(true);
							fuse.b(true);
							// Facing right mirrors the body and fuse and flips the flame rotation
							// and velocity to the other side.
							rotationInit.a(5f);
							velocityInit.a(-10);
							// size.x follows facing: 9 when facing right, and back to 4, the
							// constructor value, when facing left.
							size.x = 9;
						}
						break;
					case 1:
						if (!super.isBlocked(Direction.LEFT))
						{
							direction = Direction.LEFT;
							rotationInit.a(-5f);
							velocityInit.a(10);
							container.b(false);
							fuse.b(false);
							size.x = 4;
						}
						break;
					case 2:
						if (!super.isBlocked(Direction.UP))
							direction = Direction.UP;
						break;
					case 3:
						if (!super.isBlocked(Direction.DOWN))
							direction = Direction.DOWN;
						break;
				}
			}
		}
	}
	
	
	/**
	 * Ends panic: restores base speed and NORMAL mood, and sets the flame flag false.
	 */
	void calm()
	{
		speed = baseSpeed;
		mood = Mood.NORMAL;
		shadow.a(new org.andengine.c.a.o(0.5f, shadow.U(), 0.5f));
		container.af();
		container.a(idleAnimation);
		b(worryPulse);
		a(calmPulse);
		flame.a(false);
	}
	
	void worry()
	{
		mood = Mood.WORRY;
		b(calmPulse);
		a(worryPulse);
		// The override runs super first and then escalates with panic(panicRange).
		shadow.a(new org.andengine.c.a.o(0.75f, shadow.U(), 1f){
            @Override
            protected void a(org.andengine.c.b_2 pEntity) {
                super.a(pEntity);
                panic(panicRange);
            }});
	}
	
	void panic(float duration)
	{
		// Speed is twice baseSpeed, e.g. 3 becomes 6, until the hook on the duration object calls
		// calm().
		speed = baseSpeed * 2;
		mood = Mood.PANIC;
		container.af();
		container.l(1);
		shadow.a(new org.andengine.c.a.c(duration){
            @Override
            protected void a(org.andengine.c.b_2 pEntity) {
                super.a(pEntity);
                calm();
            }});
		flame.a(true);
	}
	
	/**
	 * Tests one point: P() + am() * 0.5, Q() + an() * 0.5, moved 50 along dir. For example, LEFT
	 * tests that x minus 50, and NONE tests the point itself. Returns true as soon as any
	 * bombLayer child's a_ accepts it.
	 */
	@Override
	public boolean isBlocked(Direction dir) {
		
		int y = 0, x = 0;
		switch (dir)
		{
			case LEFT:
				x = -1;
				break;
			case RIGHT:
				x = 1;
				break;
			case UP:
				y = -1;
				break;
			case DOWN:
				y = 1;
				break;
		}
		for (int i=0; i<levelScene.bombLayer.Z(); i++) 
		{
			org.andengine.c.f.d bomb = (org.andengine.c.f.d) levelScene.bombLayer.f(i);
			if (bomb.a_(P() + am() * 0.5f + x * 50, Q() + an() * 0.5f + y * 50))
				return true;
		}
		return false;
	}
	
	/**
	 * Every child of creatureLayer is cast to BombThat, so any other type there throws
	 * ClassCastException. Only other creatures in NORMAL mood for which a(this) holds get
	 * boost(8).
	 */
	void alertNearby()
	{
		for (int i=0; i<levelScene.creatureLayer.Z(); i++)
		{
			BombThat creature = (BombThat) levelScene.creatureLayer.f(i);
			if (creature != this 
					&& creature.mood == Mood.NORMAL 
					&& creature.a((org.andengine.c.e.b) this)){
				creature.boost(8);
			}
		}
	}
	
	
}
