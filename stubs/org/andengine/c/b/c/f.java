/* Stand-in for the engine's ScaleParticleModifier: scale from one value to another between two ages. */
package org.andengine.c.b.c;

public class f<T extends org.andengine.c.e.d> implements e<T> {
	private final float fromTime, toTime, fromScale, toScale;

	public f(float fromTime, float toTime, float fromScale, float toScale) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	public void onParticleUpdate(org.andengine.c.b.Particle<T> particle) {
		if (particle.age >= fromTime) {
			float fraction = toTime > fromTime ? Math.min(1f, (particle.age - fromTime) / (toTime - fromTime)) : 1f;
			particle.entity.m(fromScale + (toScale - fromScale) * fraction);
		}
	}
}
