/* Stand-in for the engine's StrokeFont: a font whose letters are filled in one colour and outlined in another. */
package org.andengine.opengl.a;

public class g extends a_2 {
	protected final org.andengine.g.d.a strokeColor;
	protected final float strokeWidth;

	public g(c fontManager, org.andengine.opengl.c.b texture, android.graphics.Typeface typeface, float size, boolean antiAlias,
			org.andengine.g.d.a color, float strokeWidth, org.andengine.g.d.a strokeColor) {
		super(fontManager, texture, typeface, size, antiAlias, color.e());
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
	}
}
