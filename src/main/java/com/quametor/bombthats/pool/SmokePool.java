package com.quametor.bombthats.pool;

import com.quametor.bombthats.GameResources;
import com.quametor.bombthats.effect.Smoke;

/**
 * Pool of the smoke sprites that blasts leave on open cells. A new pool is made for every level.
 */
public class SmokePool extends org.andengine.g.a.e.a<Smoke> {

	/**
	 * The two overrides set the same pair of flags to opposite values; keep them mirrored, or a
	 * reused smoke keeps the state of its last use.
	 */
	@Override
	protected void a(Smoke pSmoke) {
		pSmoke.e(true);
		pSmoke.c(false);
	}

	@Override
	protected Smoke b() {
		Smoke smoke = new Smoke(0, 0, GameResources.getInstance().explosionAnimation,
				GameResources.getInstance().vertexBufferObjectManager);
		// Every smoke this pool makes is marked pooled; smokes built elsewhere keep their own
		// value.
		smoke.pooled = true;
		return smoke;
	}

	@Override
	protected void b(Smoke pSmoke) {
		pSmoke.e(false);
		pSmoke.c(true);
	}
}
