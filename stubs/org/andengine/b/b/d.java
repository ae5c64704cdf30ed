/* Stand-in for the engine's IUpdateHandler: a_ onUpdate(seconds), c_ reset. */
package org.andengine.b.b;

public interface d {
	void a_(float secondsElapsed);

	void c_();
}
