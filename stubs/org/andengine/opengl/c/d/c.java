/* Stand-in for the engine's ITiledTextureRegion: a(int) one tile, getTileCount() how many. */
package org.andengine.opengl.c.d;

public interface c extends b {
	b a(int tileIndex);

	int getTileCount();
}
