/* Stand-in for the engine's FontManager: keeps the fonts that are loaded. */
package org.andengine.opengl.a;

public class c {
	public final java.util.Set<a_2> loaded = new java.util.HashSet<a_2>();
}
