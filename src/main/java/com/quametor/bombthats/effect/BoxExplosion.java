package com.quametor.bombthats.effect;

import com.quametor.bombthats.GameResources;
import com.quametor.bombthats.LevelScene;
import com.quametor.bombthats.sprites.AnimatedTileSprite;

/**
 * The blast on a cell that holds a box, or on an opened key box. Like the smoke it is centred over
 * its cell by an offset of 8 pixels, plays once and removes itself.
 */
public class BoxExplosion extends AnimatedTileSprite {

	boolean blasting = false;

	public BoxExplosion(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public void a(long pFrameDuration) {
		blasting = true;
		animate(pFrameDuration, false);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		// The box is triggered on the next update, after the blast that reached it has finished.
		if (blasting) {
			blasting = false;
			LevelScene.blastCell((int) (P() + 8) / 50, (int) (Q() + 8) / 50);
		}
		super.a(pSecondsElapsed);
	}

	@Override
	public void a(org.andengine.c.f.a_2 pAnimatedSprite) {
		GameResources.getInstance().activity.a(new Runnable() {
			@Override
			public void run() {
				e_();
			}
		});
	}
}
