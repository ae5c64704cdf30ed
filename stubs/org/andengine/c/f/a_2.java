/* Stand-in for the engine's AnimatedSprite: steps through the tiles of its region at a frame duration, looping or once. */
package org.andengine.c.f;

public class a_2 extends e {
	private boolean animationRunning;
	private boolean looping;
	private boolean startReported;
	private long frameDurationMs;
	private float frameElapsedMs;

	public a_2(float x, float y, org.andengine.opengl.c.d.c tiledTextureRegion, org.andengine.opengl.e.e vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
	}

	/** animate: every tile in turn, each for frameDurationMs, looping. */
	public void a(long frameDurationMs) {
		animate(frameDurationMs, true);
	}

	/** Every tile in turn from the first; when not looping it stops on the last tile and reports finished. */
	public void animate(long frameDurationMs, boolean loop) {
		this.frameDurationMs = Math.max(1, frameDurationMs);
		looping = loop;
		frameElapsedMs = 0;
		startReported = false;
		animationRunning = true;
		c(0);
	}

	public void stopAnimation() {
		animationRunning = false;
	}

	public boolean isAnimationRunning() {
		return animationRunning;
	}

	/** onAnimationStarted */
	public void a(a_2 sprite, int loopCount) {
	}

	/** onAnimationFrameChanged */
	public void a(a_2 sprite, int oldFrameIndex, int newFrameIndex) {
	}

	/** onAnimationFinished */
	public void a(a_2 sprite) {
	}

	@Override
	protected void a(float secondsElapsed) {
		if (animationRunning) {
			stepAnimation(secondsElapsed);
		}
		super.a(secondsElapsed);
	}

	private void stepAnimation(float secondsElapsed) {
		if (!startReported) {
			startReported = true;
			a(this, looping ? -1 : 0);
		}
		frameElapsedMs += secondsElapsed * 1000f;
		int tileCount = Math.max(1, getTileCount());
		while (animationRunning && frameElapsedMs >= frameDurationMs) {
			frameElapsedMs -= frameDurationMs;
			int oldIndex = n();
			if (oldIndex + 1 < tileCount) {
				c(oldIndex + 1);
				a(this, oldIndex, oldIndex + 1);
			} else if (looping) {
				c(0);
				a(this, oldIndex, 0);
			} else {
				animationRunning = false;
				a(this);
			}
		}
	}
}
