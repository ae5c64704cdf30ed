/* Stand-in for the engine's ColorParticleInitializer. */
package org.andengine.c.b.b;

public class g<T extends org.andengine.c.e.d> implements h<T> {
	private final org.andengine.g.d.a color;

	public g(org.andengine.g.d.a color) {
		this.color = color;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.entity.a(color);
	}
}
