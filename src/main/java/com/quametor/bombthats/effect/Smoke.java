package com.quametor.bombthats.effect;

import com.quametor.bombthats.GameResources;
import com.quametor.bombthats.LevelScene;
import com.quametor.bombthats.sprites.AnimatedTileSprite;

/**
 * The blast on one open cell. It is placed 8 pixels up and left of its cell, so it is centred over
 * it, plays its frames once and then goes back to the smoke pool if it came from there.
 */
public class Smoke extends AnimatedTileSprite {

	// Set when the smoke starts; the cell takes the blast on the next update, once the bomb or box
	// that caused it is gone.
	boolean blasting = false;
	public boolean pooled = false;

	public Smoke(float pX, float pY, org.andengine.opengl.c.d.c pTiledTextureRegion,
			org.andengine.opengl.e.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Places a pooled smoke at the given top-left corner.
	 */
	public void a(float pX, float pY) {
		d(pX, pY);
	}

	@Override
	public void a(long pFrameDuration) {
		// Set before the animation starts, so the cell is hit on the next update.
		blasting = true;
		animate(pFrameDuration, false);
	}

	@Override
	protected void a(float pSecondsElapsed) {
		if (blasting) {
			blasting = false;
			// Integer division by the 50 pixel tile: a smoke at X 42 blasts column 1.
			LevelScene.blastCell((int) (P() + 8) / 50, (int) (Q() + 8) / 50);
		}
		super.a(pSecondsElapsed);
	}

	@Override
	public void a(org.andengine.c.f.a_2 pAnimatedSprite) {
		// Detached on the update thread, so the explosion layer is not changed while it updates.
		GameResources.getInstance().activity.a(new Runnable() {
			@Override
			public void run() {
				e_();
				// Smoke that was not pooled, like a BoxExplosion, is only detached.
				if (pooled)
					LevelScene.smokePool.c(Smoke.this);
			}
		});
	}
}
