/* Stand-in for one of the engine's ease functions: back out, overshooting a little before settling (a pop). */
package org.andengine.g.i.a;

public class d implements h {
	private static final d INSTANCE = new d();

	/** getInstance */
	public static d a() {
		return INSTANCE;
	}

	public float ease(float t) {
		final float overshoot = 1.70158f;
		float u = t - 1f;
		return 1f + (overshoot + 1f) * u * u * u + overshoot * u * u;
	}
}
