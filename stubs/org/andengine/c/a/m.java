/* Stand-in for the engine's RotationModifier. */
package org.andengine.c.a;

public class m extends TimedModifier {
	private final float from, to;

	public m(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public m(float duration, float from, float to, org.andengine.g.i.a.h ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.k(between(from, to, fraction));
	}
}
