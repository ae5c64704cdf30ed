/* Stand-in for the engine's IOnAreaTouchListener: told of a touch on an area that did not handle it itself. */
package org.andengine.c.d;

public interface b {
	boolean a(org.andengine.e.b.a_2 event, d area, float localX, float localY);
}
