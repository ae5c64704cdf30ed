/* Stand-in for the engine's ColorModifier: red, green and blue from one colour to another (taken when made). */
package org.andengine.c.a;

public class b extends TimedModifier {
	private final float fromRed, fromGreen, fromBlue, toRed, toGreen, toBlue;

	public b(float duration, org.andengine.g.d.a from, org.andengine.g.d.a to) {
		super(duration, null);
		fromRed = from.getRed();
		fromGreen = from.getGreen();
		fromBlue = from.getBlue();
		toRed = to.getRed();
		toGreen = to.getGreen();
		toBlue = to.getBlue();
	}

	@Override
	protected void applyValues(org.andengine.c.a_2 entity, float fraction) {
		entity.a(between(fromRed, toRed, fraction), between(fromGreen, toGreen, fraction), between(fromBlue, toBlue, fraction));
	}
}
