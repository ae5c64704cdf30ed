/* Stand-in for the engine's sprite particle system: while spawning is on, emits sprites of a region as its children at a rate, moves them and lets them expire. */
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class c_2 extends org.andengine.c.a_2 {
	private static final Random RANDOM = new Random();

	private final org.andengine.c.b.a.d emitter;
	private final float minRate, maxRate;
	private final int maxParticles;
	private final org.andengine.opengl.c.d.b textureRegion;
	private final org.andengine.opengl.e.e vertexBufferObjectManager;
	private final List<org.andengine.c.b.b.h<org.andengine.c.f.d>> initializers = new ArrayList<org.andengine.c.b.b.h<org.andengine.c.f.d>>();
	private final List<org.andengine.c.b.c.e<org.andengine.c.f.d>> modifiers = new ArrayList<org.andengine.c.b.c.e<org.andengine.c.f.d>>();
	private final List<Particle<org.andengine.c.f.d>> particles = new ArrayList<Particle<org.andengine.c.f.d>>();
	private boolean spawnEnabled = true;
	private float spawnsDue;

	public c_2(org.andengine.c.b.a.d emitter, float minRate, float maxRate, int maxParticles, org.andengine.opengl.c.d.b textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		this.emitter = emitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maxParticles = maxParticles;
		this.textureRegion = textureRegion;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/** setParticlesSpawnEnabled */
	public void a(boolean enabled) {
		spawnEnabled = enabled;
	}

	public boolean isSpawnEnabled() {
		return spawnEnabled;
	}

	/** addParticleInitializer */
	public void a(org.andengine.c.b.b.h<org.andengine.c.f.d> initializer) {
		initializers.add(initializer);
	}

	/** addParticleModifier */
	public void a(org.andengine.c.b.c.e<org.andengine.c.f.d> modifier) {
		modifiers.add(modifier);
	}

	public int getParticleCount() {
		return particles.size();
	}

	@Override
	protected void a(float secondsElapsed) {
		moveParticles(secondsElapsed);
		if (spawnEnabled) {
			spawnsDue += (minRate + RANDOM.nextFloat() * (maxRate - minRate)) * secondsElapsed;
			while (spawnsDue >= 1f) {
				spawnsDue -= 1f;
				// The engine's particle system spawns only as many due particles as there is room
				// for and keeps the rest owed until particles die, but this stub still uses up a
				// due spawn when the system is full, so those spawns are lost.
				if (particles.size() < maxParticles) {
					spawn();
				}
			}
		} else {
			spawnsDue = 0;
		}
		super.a(secondsElapsed);
	}

	private void moveParticles(float secondsElapsed) {
		for (Particle<org.andengine.c.f.d> particle : new ArrayList<Particle<org.andengine.c.f.d>>(particles)) {
			particle.age += secondsElapsed;
			if (particle.isExpired() || particle.entity.M() != this) {
				particles.remove(particle);
				particle.entity.e_();
				continue;
			}
			particle.velocityX += particle.accelerationX * secondsElapsed;
			particle.velocityY += particle.accelerationY * secondsElapsed;
			particle.entity.d(particle.entity.P() + particle.velocityX * secondsElapsed, particle.entity.Q() + particle.velocityY * secondsElapsed);
			for (org.andengine.c.b.c.e<org.andengine.c.f.d> modifier : modifiers) {
				modifier.onParticleUpdate(particle);
			}
		}
	}

	private void spawn() {
		float[] point = emitter.randomPoint(RANDOM);
		org.andengine.c.f.d sprite = new org.andengine.c.f.d(0, 0, textureRegion, vertexBufferObjectManager);
		sprite.d(point[0] - sprite.am() / 2f, point[1] - sprite.an() / 2f);
		Particle<org.andengine.c.f.d> particle = new Particle<org.andengine.c.f.d>(sprite);
		for (org.andengine.c.b.b.h<org.andengine.c.f.d> initializer : initializers) {
			initializer.onSpawn(particle);
		}
		particles.add(particle);
		// Each spawn is a new sprite attached as a child, and a particle whose sprite leaves this
		// parent is dropped. The engine's particle system instead keeps its particles in its own
		// array, draws and updates them itself, and reuses dead ones.
		b(sprite);
	}

	/** A random value from min to max, for the initializers. */
	public static float random(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
