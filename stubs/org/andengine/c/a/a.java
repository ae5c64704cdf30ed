/* Stand-in for the engine's AlphaModifier. */
package org.andengine.c.a;

public class a extends TimedModifier {
	private float from, to;

	public a(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	/** reset(duration, from, to) */
	public void a(float duration, float from, float to) {
		this.duration = duration;
		this.from = from;
		this.to = to;
		c();
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.b_(between(from, to, fraction));
	}
}
