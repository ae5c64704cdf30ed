/* Stand-in for the engine's BitmapTextureAtlas: a texture of a fixed size that is loaded into and unloaded from the TextureManager. */
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.b {
	protected final org.andengine.opengl.c.e textureManager;
	protected final int width;
	protected final int height;
	protected final org.andengine.opengl.c.f options;

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/** Loads the texture. */
	public void g() {
		textureManager.loaded.add(this);
	}

	/** Unloads the texture. */
	public void h() {
		textureManager.loaded.remove(this);
	}

	public boolean isLoaded() {
		return textureManager.loaded.contains(this);
	}
}
