/*
 * A pooled flame sprite that burns for a countdown and then fades out. init places it, stores and
 * applies its direction, adds it to LevelScene.flameLayer and starts the fade-in. restartTimer
 * lets callers extend or cut short its time. When the fade-out modifier's overridden a callback
 * runs, onFadeOut hands a Runnable to activity.a, which calls e_() and gives the flame back to
 * LevelScene.flamePool.
 */
package com.quametor.bombthats;

import com.quametor.bombthats.BombThat.Direction;

public class Flame extends org.andengine.c.f.d {

	org.andengine.c.a.a fadeInModifier = new org.andengine.c.a.a(0.3f, 0, 1);
	
	org.andengine.c.a.a fadeOutModifier = new org.andengine.c.a.a(0.5f, 1, 0) {
		@Override
		protected void a(org.andengine.c.b_2 pItem) {
			onFadeOut();
			super.a(pItem);
		}
	};
	
	float timer;
	Direction direction;
	
	public Flame(float pX, float pY) {
		super(pX, pY, GameResources.getInstance().bombTypeRegion, GameResources.getInstance().vertexBufferObjectManager);
		b_(0);
		
	}
	
	@Override
	protected void a(float pSecondsElapsed) {
		timer -= pSecondsElapsed;
		
		// Both conditions must hold before the fade-out starts. For example, a timer of 0.3 with
		// 0.5 seconds elapsed becomes -0.2, and if ae() is 0 the fade-out modifier is reset with
		// c() and then passed to a.
		if (timer < 0 && ae() == 0) {
            fadeOutModifier.c();
            a(fadeOutModifier);
		} 
		super.a(pSecondsElapsed);
	}
	
	
	
	@Override
	public void f_() {
		super.f_();
	}

	public void restartTimer(float newTimer) {
		if (ae() != 0) {
			af();
            
            // The fade-in restarts only when X() is below 1, and then runs for 0.3 seconds from
            // X() up to 1.
            if (X() < 1) {
            	fadeInModifier.a(0.3f, X(), 1);
            	a(fadeInModifier);            	
            }
		} 
		
		timer = newTimer;
	}
	
	public int getColumn () {
		return (int)(P()+am()/2)/50;
	}
	
	public int getRow () {
		return (int)(Q()+an()/2)/50;
	}
	
	public void onFadeOut() {
		GameResources.getInstance().activity.a(new Runnable() {
            @Override
            public void run() {
                e_();
                LevelScene.flamePool.c(Flame.this);
            }
		});
	}
	
	public void reset() {
		af();
		fadeInModifier.c();
		fadeOutModifier.c();
		b_(0);
	}

	void rotateByDirection() {
		switch(direction) {
		case UP:	k(0);	break;
		case DOWN:	k(180);	break;
		case LEFT: 	k(-90);	break;
		case RIGHT: k(90);	break;
		default: break;
		}
	}
	
	public void init (float pX, float pY, Direction direction, float timer, float initialFadeTime) {
		this.timer = timer;
		
		d(pX, pY);
		
		this.direction = direction;
		rotateByDirection();
		a((org.andengine.c.b_2) null);
		
		LevelScene.flameLayer.b(this);
		
		b(fadeInModifier);
		fadeInModifier.a(initialFadeTime, X(), 1);
        a(fadeInModifier);	
	}
}
