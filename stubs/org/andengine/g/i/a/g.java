/* Stand-in for one of the engine's ease functions: quadratic in and out. */
package org.andengine.g.i.a;

public class g implements h {
	private static final g INSTANCE = new g();

	/** getInstance */
	public static g a() {
		return INSTANCE;
	}

	public float ease(float t) {
		return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
	}
}
