/* Stand-in for one of the engine's ease functions: cubic out, fast then settling. */
package org.andengine.g.i.a;

public class b implements h {
	private static final b INSTANCE = new b();

	/** getInstance */
	public static b a() {
		return INSTANCE;
	}

	public float ease(float t) {
		float u = 1f - t;
		return 1f - u * u * u;
	}
}
