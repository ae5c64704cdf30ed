/* Stand-in for the engine's Background: a plain colour behind a scene. */
package org.andengine.c.d.a;

public class a {
	private final org.andengine.g.d.a color;

	public a(org.andengine.g.d.a color) {
		this.color = color;
	}

	public org.andengine.g.d.a getColor() {
		return color;
	}
}
