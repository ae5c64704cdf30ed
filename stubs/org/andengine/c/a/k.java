/* Stand-in for the engine's MoveYModifier. */
package org.andengine.c.a;

public class k extends TimedModifier {
	private final float from, to;

	public k(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public k(float duration, float from, float to, org.andengine.g.i.a.h ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.j(between(from, to, fraction));
	}
}
