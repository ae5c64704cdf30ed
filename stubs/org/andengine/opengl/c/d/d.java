/* Stand-in for the engine's TextureRegion: a rectangle of a texture. */
package org.andengine.opengl.c.d;

public class d implements b {
	private final org.andengine.opengl.c.b texture;
	private float textureX, textureY;
	private final float width, height;

	public d(org.andengine.opengl.c.b texture, float textureX, float textureY, float width, float height) {
		this.texture = texture;
		this.textureX = textureX;
		this.textureY = textureY;
		this.width = width;
		this.height = height;
	}

	@Override
	public org.andengine.opengl.c.b c() {
		return texture;
	}

	@Override
	public float d() {
		return textureX;
	}

	@Override
	public float e() {
		return textureY;
	}

	@Override
	public float f() {
		return width;
	}

	@Override
	public float g() {
		return height;
	}

	/** Moves the region in its texture (when a buildable atlas places its image). */
	public void setTexturePosition(float textureX, float textureY) {
		this.textureX = textureX;
		this.textureY = textureY;
	}
}
