/*
 * Defines an enemy that wanders and, while the player is near, drops poison clouds on a timer. The
 * constructor builds its body and a randomly flipped wick, creates a particle system set up with
 * five static initializers, and adds that system to LevelScene.fxLayer rather than to this entity.
 * On each frame, tick keeps emitterBounds at the enemy's position and refreshes the distance to
 * the player only between moves. When the timer passes 50 / speed, it spawns a PoisonCloud from
 * the static cloudPool, which every instance shares. Poison hits are ignored, and die tears down
 * the particle system through a Runnable handed to the engine.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import java.io.IOException;

import org.andengine.c.b.c_2;

import com.quametor.bombthats.FuseBomb.Effect;
import com.quametor.bombthats.effect.PoisonCloud;
import com.quametor.bombthats.pool.CloudPool;

public class PoisonEnemy extends BombThat{

	// Special Variables
	double distanceToPlayer;
	/**
	 * Each instance loads its own copy of the sound in loadPoisonSound.
	 */
	org.andengine.a.c.a_2 poisonSound;
	
	// This is a static pool, so all clouds will be shared between all poison enemies
	public static CloudPool cloudPool = new CloudPool(GameResources.getInstance().cloudAnimation);

	// Initiate poisonEnemy
	public PoisonEnemy(float px, float py, org.andengine.opengl.c.d.b tex, org.andengine.opengl.e.e vbo, float aSpeed, int aHealth){
		super(px, py, tex, vbo, aSpeed, aHealth);

		type = CharacterType.POISONERGUY;
		a(colorGreen);
		loadPoisonSound();
		size.set(4, 11);
		container = new org.andengine.c.f.d(9, 7, GameResources.getInstance().creatureRegion5, GameResources.getInstance().vertexBufferObjectManager);
		tile = new org.andengine.c.f.d(4, 11, GameResources.getInstance().creatureRegion6, GameResources.getInstance().vertexBufferObjectManager);
		container.b(tile);

		// Add sprites to layer
		b(container);
		
		// Wick, flipped at random
		org.andengine.c.f.d wickSprite = 
			new org.andengine.c.f.d(
				1,
				19,
				GameResources.getInstance().passiveRegion2,
				GameResources.getInstance().vertexBufferObjectManager
			);

        wickSprite.e(5);
        wickSprite.q(wickSprite.am() + 4);
        // nextBoolean splits instances roughly evenly between the two wick orientations.
        if(GameResources.getInstance().random.nextBoolean()){
            wickSprite.i(wickSprite.P() - 15);
            wickSprite.b(true);
        }
		b(wickSprite);
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Particles
		poisonParticles = 
			new c_2(
				emitterBounds,
				2,
				5,
				4,
				GameResources.getInstance().particleRegion2, 
				GameResources.getInstance().vertexBufferObjectManager
			);
		
		// Particle Initializers
		poisonParticles.a(blendInit);
        // The initializers are static, so the same instance of each is registered with every
        // poison enemy's particle system.
        poisonParticles.a(velocityInit);
        poisonParticles.a(rotationInit);
        poisonParticles.a(scaleInit);
        poisonParticles.a(lifetimeInit);
        // tick later calls this with true when a cloud spawns and with false when the player is
        // beyond 150.
        poisonParticles.a(false);
        poisonParticles.d(true);
        // The particle system lives on fxLayer rather than under this entity, which is why die has
        // to dismantle it separately.
        LevelScene.fxLayer.b(poisonParticles);
		
		d(true);
		startIdleAnimation();
	}

	void loadPoisonSound(){
		try{
			poisonSound = org.andengine.a.c.b.a(soundManager, GameResources.getInstance().activity, "mfx/poison.ogg");
			poisonSound.a(0.15f);
		}catch (IOException e){
			e.printStackTrace();
		}
	}

	// Poison Particles
	c_2 poisonParticles;
	/**
	 * Instance fields declared after the constructor are still initialized before its body runs,
	 * so emitterBounds exists when the constructor passes it in. tick feeds it P() + 10 and Q() +
	 * 20 each frame.
	 */
	org.andengine.c.b.a.d emitterBounds = new org.andengine.c.b.a.d(0, 0, 30, 30);
	/**
	 * Adds up dt and resets only when a cloud spawns. For example, with a speed of 10 a cloud can
	 * follow every 5 units of accumulated dt.
	 */
	float shotTimer = 0;

	static org.andengine.c.b.b.f<org.andengine.c.f.d> blendInit = new org.andengine.c.b.b.f<org.andengine.c.f.d>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    static org.andengine.c.b.b.k<org.andengine.c.f.d> velocityInit = new org.andengine.c.b.b.k<org.andengine.c.f.d>(-10, 10, -10, -15);
    static org.andengine.c.b.b.i<org.andengine.c.f.d> rotationInit = new org.andengine.c.b.b.i<org.andengine.c.f.d>(-30, 30);
    static org.andengine.c.b.b.j<org.andengine.c.f.d> scaleInit = new org.andengine.c.b.b.j<org.andengine.c.f.d>(.3f, .6f);
    static org.andengine.c.b.c.d<org.andengine.c.f.d> lifetimeInit = new org.andengine.c.b.c.d<org.andengine.c.f.d>(1f);
	
	// Per-frame update
	@Override
	protected void a(float dt){
		
		tick(dt);
		super.a(dt);
	}

	@Override
	public void die(){
		// The four teardown calls are wrapped in a Runnable given to the engine rather than run
		// inline, and super.die() is called right after handing it over.
		GameResources.getInstance().engine.a(new Runnable(){
			@Override
			public void run(){
				poisonParticles.e(true);
				poisonParticles.af();
				poisonParticles.ad();
				poisonParticles.e_();
			}
		});
		
		super.die();
	}

	// Immune to poison damage
	@Override
	public void takeHit(Effect hitType, int damage){
		if (dead){
			return;
		}	
		// Every other hit type, including null, deducts damage, because null != POISON.
		if(hitType != Effect.POISON){
			health -= damage;
			
			if (health <= 0){
				die();
			}else{
				hurtTimer = 2;
			}
		}
	}
	
	// AI Actions
	@Override
	public void tick(float dt){
		
		// This is updated before any branch, so the bounds follow the enemy during moves too.
		emitterBounds.a(P() + 10, Q() + 20);
		shotTimer += dt;
		
		if(direction == Direction.NONE){
			// Euclidean distance between the two centres (position plus half of am() and an()).
			// For example, centres 90 apart on x and 120 apart on y give 150, which is still in
			// range. During a step the previous value is reused.
			distanceToPlayer = Math.sqrt(
				Math.pow(
					(P() + am() * .5) - (LevelScene.player.P() + LevelScene.player.am() * .5), 2
				) +
				Math.pow(
					(Q() + an() * .5) - (LevelScene.player.Q() + LevelScene.player.an() * .5), 2
				)
			);
		}
		
		// Because shotTimer keeps growing while the player is far away, the first frame in range
		// spawns a cloud at once. If speed is 0, float division gives Infinity and no cloud ever
		// spawns.
		if (distanceToPlayer <= 150){
			if (shotTimer > 50.f / speed){
				if (!dead){
					poisonParticles.a(true);
					
					// Spawn a poison cloud from the shared pool
					shotTimer = 0;
					PoisonCloud cloud = (PoisonCloud) cloudPool.d();
					cloud.a(true, false);
					// A pooled cloud is placed at P() - 7, Q() - 7 and added to specialLayer each
					// time it is taken from the pool.
					cloud.d(P() - 7, Q() - 7);
					
					LevelScene.specialLayer.b(cloud);
					
					cloud.a(110L);
					
					poisonSound.e();
				}
			}
		}else{
			poisonParticles.a(false);
		}
		
		// Movement is chosen after the cloud logic, so the cloud's position uses this frame's
		// position before any new move.
		if (direction == Direction.NONE){
			chooseMove();
			animate(direction);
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

}
