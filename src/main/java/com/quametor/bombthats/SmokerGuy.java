/*
 * Runs a gray creature that wanders at random and releases smoke when the player lines up with it
 * nearby. a(seconds) runs tick before the base class's a. tick picks a direction when idle and,
 * while not already panicking, calls panic(5f) if isPlayerNear holds. panic sets PANIC, spawns
 * nine puffs, each with a chain of timed objects, and attaches a duration object whose hook calls
 * calm() to return the mood to NORMAL.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

public class SmokerGuy extends BombThat {
	org.andengine.c.f.d tube;
	
	public SmokerGuy(float pX, float pY,
			org.andengine.opengl.c.d.b pTextureRegion,
			org.andengine.opengl.e.e vertexBufferObjectManager,
			float speed, int hp) {
		
		super(pX, pY, pTextureRegion, vertexBufferObjectManager, speed, hp);
		
		type = CharacterType.SMOKERGUY;
		a(colorGray);
		size.set(4, 11);
		
		//body
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		shadow = new org.andengine.c.f.d(14, 32, GameResources.getInstance().creatureRegion7, GameResources.getInstance().vertexBufferObjectManager);
		shadow.m(0.5f);
		
		//add tube
		tube = new org.andengine.c.f.d(-4, -20, GameResources.getInstance().creatureRegion12, GameResources.getInstance().vertexBufferObjectManager);
		tube.e(5);
		
		b(container);
		container.b(tile);
		b(shadow);
		b(tube);
		
		d(true);
		b(GLES20.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		shadow.a(new org.andengine.c.a.h(new org.andengine.c.a.p(
				new org.andengine.c.a.o(0.5f, 0.5f, 0.8f){
					@Override
					protected void a(org.andengine.c.b_2 pEntity) {
						super.a(pEntity);
					}},
						new org.andengine.c.a.o(0.5f, 0.8f, 0.5f))));
		startIdleAnimation();
		
	}

	@Override
	protected void a(float seconds) {
		tick(seconds);
		super.a(seconds);
	}
	
	@Override
	public void tick(float seconds) {
		if (direction == Direction.NONE) {
				chooseDirection();
				move(direction);
		}
		
		// Checking PANIC first stops a new panic and smoke burst on every tick while the player
		// stays near; another burst can start only after calm().
		if (mood != Mood.PANIC && isPlayerNear())
		{
			
				panic(5f);
			
		}
		
		super.tick(seconds);
	}
	
	@Override
	public void die() {
		super.die();
	}
	
	
	void calm()
	{
		mood = Mood.NORMAL;
	}
	
	void panic(float duration)
	{
		mood = Mood.PANIC;
		spawnSmoke();
		// The hook calls calm() before super, so the mood is already NORMAL when the base hook
		// runs.
		a(new org.andengine.c.a.c(duration){
            @Override
            protected void a(org.andengine.c.b_2 pEntity) {
            	calm();
                super.a(pEntity);
            }});
	}
	
	void spawnSmoke(){
		
		// Targets are offset by -7 on both axes from P(), Q(). Index 0 is that point, then come
		// left, up, down and right by 50 in x or 40 in y, then the four diagonals. For example,
		// P() = 100 gives x targets 93, 43, 93, 93, 143, and so on.
		float x = P() - 7, y = Q() - 7;
		float targetX[] = {x, x-50, x, x, x+50, x-50, x+50, x-50, x+50};
		float targetY[] = {y, y, y-40, y+40, y, y-40, y+40, y+40, y-40};
		for (int i=0; i<targetX.length; i++)
		{
			// Each puff starts at P(), Q(), not at the -7 offset, so even target 0 differs from
			// its start.
			final org.andengine.c.f.d puff = new org.andengine.c.f.d(P(), Q(), GameResources.getInstance().cloudAnimation.a(9), GameResources.getInstance().vertexBufferObjectManager);
			
			puff.m(0);
			puff.a(new org.andengine.c.a.l(
						new org.andengine.c.a.o(0.5f, 0, 1.3f),
						new org.andengine.c.a.a(0.5f, 0, 1)
					));
			
			// Duration is 0.1 + nextInt(10) * 0.1, so 0.1 to 1.0 in steps of 0.1, which staggers
			// the puffs. Its hook adds two objects of duration 6 whose end values shift the
			// current P() and Q() by nextInt(20) - 10, i.e. -10 to 9.
			puff.a(new org.andengine.c.a.i(0.1f + GameResources.getInstance().random.nextInt(10)*0.1f, P(), targetX[i], Q(), targetY[i]){
		        @Override
		        protected void a(org.andengine.c.b_2 pEntity) {
		            pEntity.a(new org.andengine.c.a.j(6, pEntity.P(), pEntity.P() + GameResources.getInstance().random.nextInt(20)-10));
		            pEntity.a(new org.andengine.c.a.k(6, pEntity.Q(), pEntity.Q() + GameResources.getInstance().random.nextInt(20)-10));  
		        	
		            super.a(pEntity);
		        }});
				// After the object built with 10f, the last step's hook passes a Runnable to
				// engine.a, so the calls on the entity run in that Runnable rather than directly
				// in the hook.
				puff.a(
						new org.andengine.c.a.p(
								new org.andengine.c.a.c(10f),
								new org.andengine.c.a.a(1f, 1, 0){
		                            @Override protected void a(final org.andengine.c.b_2 entity) {
		                                super.a(entity);
		                                GameResources.getInstance().engine.a(new Runnable() {
		                                    @Override public void run() {
		                                        entity.e(true);
		                                        entity.af();
		                                        entity.ad();
		                                        entity.e_();
		                                    }
		                                });
		                            }
						})
					);
		
		
		
		puff.b(GLES20.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		puff.e(2);
		levelScene.fxLayer.b(puff);
		// fxLayer.ac() is called after each of the nine adds, not once after the loop.
		levelScene.fxLayer.ac();
		
		}
	}
	
	/**
	 * Keeps lastDirection on rolls 0 to 7 (80%) if it is open; otherwise it makes one random try
	 * and stays NONE if that way is blocked. The shadow gets the same b(true) or b(false) as body
	 * and tube, and size.x becomes 9 for right and 4 for left.
	 */
	private void chooseDirection() {
		if (direction == Direction.NONE)
		{
			if (levelScene.random.nextInt(10) < 8 && !isBlocked(lastDirection))
			{
				direction = lastDirection;
			}
			else
			{
				
				switch (levelScene.random.nextInt(4))
				{
					case 0:
						if (!isBlocked(Direction.RIGHT))
						{
							direction = Direction.RIGHT;
							container.b(true);
							tube.b(true);
							shadow.b(true);
							size.x = 9;
						}
						break;
					case 1:
						if (!isBlocked(Direction.LEFT))
						{
							direction = Direction.LEFT;
							container.b(false);
							tube.b(false);
							shadow.b(false);
							size.x = 4;
						}
						break;
					case 2:
						if (!isBlocked(Direction.UP))
							direction = Direction.UP;
						break;
					case 3:
						if (!isBlocked(Direction.DOWN))
							direction = Direction.DOWN;
						break;
				}
			}
		}
	}
	
	/**
	 * Needs exact float equality of P() or Q() with the player's, then a distance of at most 100
	 * between the points P() + am() * 0.5, Q() + an() * 0.5 of each. For example, equal Q with
	 * those x points 60 apart gives true, and 120 apart gives false.
	 */
	private boolean isPlayerNear() {
		return (P() == levelScene.player.P() ||
				Q() == levelScene.player.Q()) &&
					
				Math.sqrt(
					Math.pow(P() + am() * 0.5 - (levelScene.player.P() + levelScene.player.am()*0.5), 2) + 
					Math.pow(Q() + an() * 0.5 - (levelScene.player.Q() + levelScene.player.an()*0.5), 2)) <=100;
	}
	
}
