/* Stand-in for the engine's TiledTextureRegion: a row of tiles (animation frames) of one texture. */
package org.andengine.opengl.c.d;

/**
 * Position and size always come from tile 0, as this stub keeps no current tile index, unlike the
 * engine's class.
 */
public class f implements c {
	private final org.andengine.opengl.c.b texture;
	private final b[] tiles;

	public f(org.andengine.opengl.c.b texture, b... tiles) {
		this.texture = texture;
		this.tiles = tiles;
	}

	@Override
	public b a(int tileIndex) {
		return tiles[tileIndex];
	}

	@Override
	public int getTileCount() {
		return tiles.length;
	}

	@Override
	public org.andengine.opengl.c.b c() {
		return texture;
	}

	@Override
	public float d() {
		return tiles[0].d();
	}

	@Override
	public float e() {
		return tiles[0].e();
	}

	@Override
	public float f() {
		return tiles[0].f();
	}

	@Override
	public float g() {
		return tiles[0].g();
	}
}
