/* Stand-in for the engine's AlphaParticleModifier: alpha from one value to another between two ages. */
package org.andengine.c.b.c;

public class a<T extends org.andengine.c.e.d> implements e<T> {
	private final float fromTime, toTime, fromAlpha, toAlpha;

	public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	public void onParticleUpdate(org.andengine.c.b.Particle<T> particle) {
		if (particle.age >= fromTime) {
			float fraction = toTime > fromTime ? Math.min(1f, (particle.age - fromTime) / (toTime - fromTime)) : 1f;
			particle.entity.b_(fromAlpha + (toAlpha - fromAlpha) * fraction);
		}
	}
}
