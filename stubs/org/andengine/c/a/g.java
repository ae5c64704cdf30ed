/* Stand-in for the engine's IEntityModifier: advances over time on an entity until it is finished. */
package org.andengine.c.a;

public interface g {
	/** Advances by up to secondsElapsed and returns the seconds it used. */
	float advance(float secondsElapsed, org.andengine.c.b_2 entity);

	boolean isFinished();

	float getDuration();

	/** reset */
	void c();
}
