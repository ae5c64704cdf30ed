package com.quametor.bombthats.effect;

/**
 * The blast on a cell that holds a box, or on an opened key box: a smoke of the box explosion's
 * frames that is never pooled, so it only removes itself when it has played.
 */
public class BoxExplosion extends Smoke {

	public BoxExplosion(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager) {
		// pooled stays false, so once played this blast is detached but not returned to the smoke
		// pool.
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
