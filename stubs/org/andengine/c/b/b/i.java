/* Stand-in for the engine's RotationParticleInitializer: a random rotation. */
package org.andengine.c.b.b;

public class i<T extends org.andengine.c.e.d> implements h<T> {
	private float min, max;

	public i(float min, float max) {
		this.min = min;
		this.max = max;
	}

	/** setRotation: one value from now on */
	public void a(float rotation) {
		min = rotation;
		max = rotation;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.entity.k(org.andengine.c.b.c_2.random(min, max));
	}
}
