/* Stand-in for the engine's DelayModifier: only waits. */
package org.andengine.c.a;

public class c extends TimedModifier {
	public c(float duration) {
		super(duration, null);
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
	}
}
