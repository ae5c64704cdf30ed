/*
 * A sprite that uses alpha blending and whose alpha falls by fadeSpeed each second; once alpha
 * reaches zero it removes itself through removeSelf. The second constructor starts from another
 * sprite, adding the P() and Q() of that sprite's M() to its own.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import org.andengine.opengl.c.d.b;

public class FadeSprite extends org.andengine.c.f.d {

	float fadeSpeed = 0;
	float alpha = 1;
	
	public FadeSprite(float pX, float pY, float alpha, float fadeSpeed, b pTextureRegion,
			org.andengine.opengl.e.e pSpriteVBO) {
		super(pX, pY, pTextureRegion, pSpriteVBO);
		this.fadeSpeed = fadeSpeed;
		this.alpha = alpha;
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
	}
	
	public FadeSprite(float alpha, float fadeSpeed, org.andengine.c.f.d sprite) {
		super(sprite.P() + sprite.M().P(), sprite.Q() + sprite.M().Q(), sprite.au(), sprite.at());
		k(sprite.R());
		a(sprite.Y());
		this.fadeSpeed = fadeSpeed;
		this.alpha = alpha;
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// The fade is linear: starting alpha 1 with fadeSpeed 2 reaches 0 after 0.5 seconds. A
		// fadeSpeed of 0 never reaches 0.
		alpha -= fadeSpeed * pSecondsElapsed;
		if ( alpha <= 0) {
			removeSelf();
		} else {
			b_(alpha);
		}
	}
	
	public void removeSelf() {
		// The final calls are wrapped in a Runnable and handed to GameResources' engine instead of
		// being made directly inside this update.
		GameResources.getInstance().engine.a(new Runnable() {

	        @Override
	        public void run() {
	        	e(true);
				af();
				ad();
				e_();
	        }
	    });
	}
}
