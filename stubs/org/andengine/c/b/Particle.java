/* Stand-in helper for the engine's particle system: one particle, its entity and its motion and age. */
package org.andengine.c.b;

public class Particle<T> {
	public final T entity;
	public float velocityX, velocityY;
	public float accelerationX, accelerationY;
	public float age;
	/** Seconds it lives; 0 lives until the system is cleared. */
	public float lifetime;

	public Particle(T entity) {
		this.entity = entity;
	}

	public boolean isExpired() {
		return lifetime > 0 && age >= lifetime;
	}
}
