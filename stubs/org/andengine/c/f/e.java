/* Stand-in for the engine's TiledSprite: a sprite showing one tile of a tiled region, sized by the first tile. */
package org.andengine.c.f;

public class e extends d {
	private int currentTileIndex;

	public e(float x, float y, org.andengine.opengl.c.d.c tiledTextureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, tileWidth(tiledTextureRegion), tileHeight(tiledTextureRegion), tiledTextureRegion, vertexBufferObjectManager);
	}

	private static float tileWidth(org.andengine.opengl.c.d.c region) {
		return region.getTileCount() > 0 ? region.a(0).f() : region.f();
	}

	private static float tileHeight(org.andengine.opengl.c.d.c region) {
		return region.getTileCount() > 0 ? region.a(0).g() : region.g();
	}

	/** getTiledTextureRegion */
	public org.andengine.opengl.c.d.c l() {
		return (org.andengine.opengl.c.d.c) au();
	}

	/** setCurrentTileIndex */
	public void c(int tileIndex) {
		currentTileIndex = tileIndex;
	}

	/** getCurrentTileIndex */
	public int n() {
		return currentTileIndex;
	}

	public int getTileCount() {
		return l().getTileCount();
	}
}
