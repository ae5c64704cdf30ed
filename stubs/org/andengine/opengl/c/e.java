/* Stand-in for the engine's TextureManager: keeps the textures that are loaded. */
package org.andengine.opengl.c;

public class e {
	public final java.util.Set<Object> loaded = new java.util.HashSet<Object>();
}
