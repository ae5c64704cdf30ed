/* Stand-in for the engine's GLState: nothing is rendered, so the paired state switches do nothing. */
package org.andengine.opengl.d;

public class d {
	public void d() {
	}

	public void e() {
	}
}
