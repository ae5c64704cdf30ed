/* Stand-in for one of the engine's ease functions: sine in and out. */
package org.andengine.g.i.a;

public class j implements h {
	private static final j INSTANCE = new j();

	/** getInstance */
	public static j a() {
		return INSTANCE;
	}

	public float ease(float t) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * t));
	}
}
