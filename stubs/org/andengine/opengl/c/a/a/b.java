/* Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory: regions the size of a PNG asset, read from its header. */
package org.andengine.opengl.c.a.a;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
	private b() {
	}

	/** A region of the image's size, at x, y of the atlas. */
	public static org.andengine.opengl.c.d.d a(a_2 atlas, android.content.Context context, String assetPath, int textureX, int textureY) {
		int[] size = readPngSize(context, assetPath);
		return new org.andengine.opengl.c.d.d(atlas, textureX, textureY, size[0], size[1]);
	}

	/** The image cut into columns x rows tiles, left to right then top to bottom; the atlas places it when built. */
	public static org.andengine.opengl.c.d.f a(c atlas, android.content.Context context, String assetPath, int columns, int rows) {
		int[] size = readPngSize(context, assetPath);
		int tileWidth = size[0] / columns;
		int tileHeight = size[1] / rows;
		org.andengine.opengl.c.d.d[] tiles = new org.andengine.opengl.c.d.d[columns * rows];
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				tiles[row * columns + column] = new org.andengine.opengl.c.d.d(atlas, column * tileWidth, row * tileHeight, tileWidth, tileHeight);
			}
		}
		atlas.addSource(size[0], size[1], tiles);
		return new org.andengine.opengl.c.d.f(atlas, tiles);
	}

	/** Width and height from the PNG's IHDR chunk, which follows the 8-byte signature and the chunk's length and type. */
	private static int[] readPngSize(android.content.Context context, String assetPath) {
		try (InputStream stream = context.getAssets().open(assetPath)) {
			DataInputStream data = new DataInputStream(stream);
			byte[] head = new byte[16];
			data.readFully(head);
			// Only PNG passes here; the engine decodes any image format Android reads.
			if ((head[0] & 0xFF) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G'
					|| head[12] != 'I' || head[13] != 'H' || head[14] != 'D' || head[15] != 'R') {
				throw new IllegalArgumentException(assetPath + " is not a PNG image.");
			}
			return new int[]{data.readInt(), data.readInt()};
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read the image " + assetPath, e);
		}
	}
}
