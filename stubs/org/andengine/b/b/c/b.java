/* Stand-in for the engine's TimerHandler: calls back once the time has passed, once or each time again. */
package org.andengine.b.b.c;

public class b implements org.andengine.b.b.d {
	private final float timerSeconds;
	private final boolean autoReset;
	private final a callback;
	private float elapsed;
	private boolean triggered;

	public b(float timerSeconds, a callback) {
		this(timerSeconds, false, callback);
	}

	public b(float timerSeconds, boolean autoReset, a callback) {
		this.timerSeconds = timerSeconds;
		this.autoReset = autoReset;
		this.callback = callback;
	}

	public void a_(float secondsElapsed) {
		if (autoReset) {
			elapsed += secondsElapsed;
			while (elapsed >= timerSeconds) {
				elapsed -= timerSeconds;
				callback.a(this);
				// A period of 0 or less stops after one call per update in this stub; the engine's
				// handler has no such break.
				if (timerSeconds <= 0) {
					break;
				}
			}
		} else if (!triggered) {
			elapsed += secondsElapsed;
			if (elapsed >= timerSeconds) {
				triggered = true;
				callback.a(this);
			}
		}
	}

	/** reset */
	public void c_() {
		elapsed = 0;
		triggered = false;
	}

	public boolean isTriggered() {
		return triggered;
	}
}
