/* Stand-in for the engine's ExpireParticleInitializer: how long a particle lives. */
package org.andengine.c.b.c;

public class d<T extends org.andengine.c.e.d> implements org.andengine.c.b.b.h<T> {
	private final float lifetime;

	public d(float lifetime) {
		this.lifetime = lifetime;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.lifetime = lifetime;
	}
}
