/* Stand-in for the engine's TexturePack: a texture and the regions in it. */
package org.andengine.d.a.a.a.a.a;

public class b {
	private final org.andengine.opengl.c.a.a.a_2 texture;
	private final e library;

	public b(org.andengine.opengl.c.a.a.a_2 texture, e library) {
		this.texture = texture;
		this.library = library;
	}

	public org.andengine.opengl.c.b a() {
		return texture;
	}

	public e b() {
		return library;
	}

	/** Loads the texture. */
	public void c() {
		texture.g();
	}

	/** Unloads the texture. */
	public void d() {
		texture.h();
	}
}
