/*
 * Supplies reusable Projectile objects: the pool's a, b() and b callbacks map to deactivate,
 * create and activate.
 */
package com.quametor.bombthats;

import com.quametor.bombthats.BombThat.Direction;

public class ProjectilePool extends org.andengine.g.a.e.a {

	@Override
	protected void a(Object pItem) {
		deactivate((Projectile)pItem);
	}

	@Override
	protected Object b() {
		return create();
	}

	@Override
	protected void b(Object pItem) {
		activate((Projectile)pItem);
	}

	public ProjectilePool(){
		// The constructor calls a(15).
		a(15);
	}

	protected Projectile create()
	{
		return new Projectile(Direction.NONE);
	}

	/**
	 * Recycled projectiles get e(true) and c(false), which activate() reverses.
	 */
	protected void deactivate(Projectile pBullet)
	{
		pBullet.e(true);
		pBullet.c(false);
	}

	protected void activate(Projectile pBullet)
	{
		// Obtained projectiles are shown, unpaused and reset for reuse.
		pBullet.e(false);
		pBullet.c(true);
		pBullet.reset();
	}

}
