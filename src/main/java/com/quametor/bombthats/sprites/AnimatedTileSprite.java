package com.quametor.bombthats.sprites;

/**
 * An animated sprite cut from a tiled region. Subclasses hear of the animation through the three
 * callbacks: started, frame changed and finished.
 */
public class AnimatedTileSprite extends org.andengine.c.f.a_2 {

	/**
	 * The sprite starts at pX, pY in pixels; everything else is left to the superclass.
	 */
	public AnimatedTileSprite(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
