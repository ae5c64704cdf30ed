/* Stand-in for the engine's Sprite: a shape showing a texture region, sized by it unless a size is given. */
package org.andengine.c.f;

public class d extends org.andengine.c.e.d {
	private final org.andengine.opengl.c.d.b textureRegion;
	private boolean flippedHorizontal;
	private boolean flippedVertical;

	public d(float x, float y, org.andengine.opengl.c.d.b textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		this(x, y, textureRegion.f(), textureRegion.g(), textureRegion, vertexBufferObjectManager);
	}

	public d(float x, float y, float width, float height, org.andengine.opengl.c.d.b textureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
		this.textureRegion = textureRegion;
	}

	/** getTextureRegion */
	public org.andengine.opengl.c.d.b au() {
		return textureRegion;
	}

	/** setFlippedHorizontal */
	public void b(boolean flipped) {
		// This stub and the two setters below only store the flag. The engine's Sprite also
		// updates its texture coordinates, so the image draws mirrored.
		flippedHorizontal = flipped;
	}

	/** setFlippedVertical */
	public void g(boolean flipped) {
		flippedVertical = flipped;
	}

	/** setFlipped */
	public void b(boolean horizontal, boolean vertical) {
		flippedHorizontal = horizontal;
		flippedVertical = vertical;
	}

	public boolean isFlippedHorizontal() {
		return flippedHorizontal;
	}

	public boolean isFlippedVertical() {
		return flippedVertical;
	}
}
