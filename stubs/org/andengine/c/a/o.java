/* Stand-in for the engine's ScaleModifier: both axes together, or each from its own start to its own end. */
package org.andengine.c.a;

public class o extends TimedModifier {
	private final float fromX, toX, fromY, toY;

	public o(float duration, float from, float to) {
		this(duration, from, to, from, to, null);
	}

	public o(float duration, float from, float to, org.andengine.g.i.a.h ease) {
		this(duration, from, to, from, to, ease);
	}

	public o(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, null);
	}

	public o(float duration, float fromX, float toX, float fromY, float toY, org.andengine.g.i.a.h ease) {
		super(duration, ease);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.n(between(fromX, toX, fraction));
		entity.l(between(fromY, toY, fraction));
	}
}
