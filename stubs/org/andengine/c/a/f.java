/* Stand-in for the engine's modifier base: start and finish hooks around the work of each modifier. */
package org.andengine.c.a;

public abstract class f implements g {
	private boolean started;
	private boolean finished;

	/** onModifierFinished */
	protected void a(org.andengine.c.b_2 entity) {
	}

	/** onModifierStarted */
	protected void b(Object item) {
	}

	public float advance(float secondsElapsed, org.andengine.c.b_2 entity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			b(entity);
		}
		float used = step(secondsElapsed, entity);
		if (finished) {
			a(entity);
		}
		return used;
	}

	/** This modifier's own work for one update; calls markFinished() when done and returns the seconds used. */
	protected abstract float step(float secondsElapsed, org.andengine.c.b_2 entity);

	protected void markFinished() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	/** reset */
	public void c() {
		started = false;
		finished = false;
	}
}
