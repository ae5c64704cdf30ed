/* Stand-in for the engine's ITextureAtlasBuilder: places images of given sizes in an atlas. */
package org.andengine.opengl.c.a.b.a;

public interface b {
	/** Returns the x and y of each image, in the order given; throws when they do not all fit. */
	int[][] pack(int atlasWidth, int atlasHeight, int[][] sourceSizes) throws a;

	/** Thrown when a texture atlas cannot be built. */
	class a extends Exception {
		public a(String message) {
			super(message);
		}
	}
}
