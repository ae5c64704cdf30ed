/* Stand-in for the engine's IParticleInitializer: sets up a particle when it is spawned. */
package org.andengine.c.b.b;

public interface h<T> {
	void onSpawn(org.andengine.c.b.Particle<T> particle);
}
