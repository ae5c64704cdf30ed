/* Stand-in for the engine's HUD: the camera scene that the camera keeps on screen above the game scene. */
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.d.a_2 {
	public a_2() {
		super(null);
		g(false);
	}
}
