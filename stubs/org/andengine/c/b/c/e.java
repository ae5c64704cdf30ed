/* Stand-in for the engine's IParticleModifier: changes a particle over its life. */
package org.andengine.c.b.c;

public interface e<T> {
	void onParticleUpdate(org.andengine.c.b.Particle<T> particle);
}
