/* Stand-in for the engine's AccelerationParticleInitializer: a random acceleration per axis. */
package org.andengine.c.b.b;

public class a<T extends org.andengine.c.e.d> implements h<T> {
	private final float minX, maxX, minY, maxY;

	public a(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.accelerationX = org.andengine.c.b.c_2.random(minX, maxX);
		particle.accelerationY = org.andengine.c.b.c_2.random(minY, maxY);
	}
}
