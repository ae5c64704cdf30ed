/* Stand-in for the engine's ITimerCallback. */
package org.andengine.b.b.c;

public interface a {
	void a(b timerHandler);
}
