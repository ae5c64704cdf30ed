/*
 * Pool of rain-drop sprites. b() builds a drop at a random point inside the camera's g() by h()
 * area, and the other two overrides set e and c on a drop in opposite ways. The constructor passes
 * 40 to a.
 */
package com.quametor.bombthats;

public class RainDropPool extends org.andengine.g.a.e.a {

	@Override
	protected void a(Object raindrop) {
		deactivate((org.andengine.c.f.d) raindrop);
	}

	@Override
	protected Object b() {
		return createDrop();
	}

	@Override
	protected void b(Object raindrop) {
		activate((org.andengine.c.f.d) raindrop);
	}
	
	public RainDropPool() {
		a(40);
	}
	
	protected org.andengine.c.f.d createDrop() {
		float pX = GameResources.getInstance().random.nextInt((int)GameResources.getInstance().camera.g());
		float pY = GameResources.getInstance().random.nextInt((int)GameResources.getInstance().camera.h());
		
		org.andengine.c.f.d raindrop = new org.andengine.c.f.d(pX, pY, GameResources.getInstance().gameDecalsRegion16, GameResources.getInstance().vertexBufferObjectManager) {
			@Override
			protected void a(float pSecondsElapsed) {
				// Each update moves the drop 20 per second in x and 150 times U() per second in y.
				// With U() at 1 and 0.1 seconds elapsed, that is +2 and +15. Once Q() passes the
				// camera height, the drop restarts at y -50 with a random x and a new scale.
				i(P() + 20*pSecondsElapsed);
				j(Q() + 150*pSecondsElapsed*this.U());
				if (Q() > GameResources.getInstance().camera.h()) {
					i(GameResources.getInstance().random.nextInt((int)GameResources.getInstance().camera.g()));
					j(-50);
					// nextFloat() is in [0, 1), so the scale falls in [0.3, 1.3); the first scale
					// is drawn the same way in createDrop.
					float scale = GameResources.getInstance().random.nextFloat() + 0.3f;
					m(scale);
				}
				super.a(pSecondsElapsed);
			}
		};
		float scale = GameResources.getInstance().random.nextFloat() + 0.3f;
		raindrop.m(scale);
		return raindrop;
	}
	
	/**
	 * Disabling updates and hiding the drop go together, as activate undoes both.
	 */
	protected void deactivate(org.andengine.c.f.d raindrop) {
		raindrop.e(true);
		raindrop.c(false);
	}
	
	protected void activate(org.andengine.c.f.d raindrop) {
		raindrop.e(false);
		raindrop.c(true);
	}
}
