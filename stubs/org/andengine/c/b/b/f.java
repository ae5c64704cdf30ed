/* Stand-in for the engine's BlendFunctionParticleInitializer. */
package org.andengine.c.b.b;

public class f<T extends org.andengine.c.e.d> implements h<T> {
	private final int source, destination;

	public f(int source, int destination) {
		this.source = source;
		this.destination = destination;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.entity.b(source, destination);
	}
}
