/* Stand-in for the engine's VelocityParticleInitializer: a random velocity per axis. */
package org.andengine.c.b.b;

public class k<T extends org.andengine.c.e.d> implements h<T> {
	private float minX, maxX, minY, maxY;

	public k(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	/** setVelocityX: one value from now on */
	public void a(float velocityX) {
		minX = velocityX;
		maxX = velocityX;
	}

	public void onSpawn(org.andengine.c.b.Particle<T> particle) {
		particle.velocityX = org.andengine.c.b.c_2.random(minX, maxX);
		particle.velocityY = org.andengine.c.b.c_2.random(minY, maxY);
	}
}
