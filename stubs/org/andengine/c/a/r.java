/* Stand-in for the engine's SkewXModifier. */
package org.andengine.c.a;

public class r extends TimedModifier {
	private final float from, to;

	public r(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.setSkew(between(from, to, fraction), entity.getSkewY());
	}
}
