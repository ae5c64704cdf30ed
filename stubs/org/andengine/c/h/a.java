/* Stand-in for the engine's FPS counter: frames per second since the last reset. */
package org.andengine.c.h;

public class a implements org.andengine.b.b.d {
	private int frames;
	private float seconds;

	public void a_(float secondsElapsed) {
		frames++;
		seconds += secondsElapsed;
	}

	/** reset */
	public void c_() {
		frames = 0;
		seconds = 0;
	}

	/** getFPS */
	public float b() {
		return seconds > 0 ? frames / seconds : 0;
	}
}
