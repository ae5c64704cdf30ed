/* Stand-in for the engine's ScaleParticleInitializer: a random scale. */
package org.andengine.c.b.b;

public class j<T extends org.andengine.c.e.d> implements h<T> {
	private final float min, max;

	public j(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.entity.m(org.andengine.c.b.c_2.random(min, max));
	}
}
