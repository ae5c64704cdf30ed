/* Stand-in for the engine's MoveModifier. */
package org.andengine.c.a;

public class i extends TimedModifier {
	private float fromX, toX, fromY, toY;

	public i(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration, null);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	/** reset(duration, fromX, toX, fromY, toY) */
	public void a(float duration, float fromX, float toX, float fromY, float toY) {
		this.duration = duration;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		c();
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.d(between(fromX, toX, fraction), between(fromY, toY, fraction));
	}
}
