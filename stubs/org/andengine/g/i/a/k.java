/* Stand-in for one of the engine's ease functions: bounce out, landing and bouncing to rest. */
package org.andengine.g.i.a;

public class k implements h {
	private static final k INSTANCE = new k();

	/** getInstance */
	public static k a() {
		return INSTANCE;
	}

	public float ease(float t) {
		if (t < 1f / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2f / 2.75f) {
			t -= 1.5f / 2.75f;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			t -= 2.25f / 2.75f;
			return 7.5625f * t * t + 0.9375f;
		}
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
