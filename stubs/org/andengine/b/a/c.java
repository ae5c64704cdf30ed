/* Stand-in for the engine's SmoothCamera: moves toward its new centre at a limited speed; b(x, y) jumps there. */
package org.andengine.b.a;

public class c extends b {
	private final float maxVelocityX, maxVelocityY;
	private float targetX, targetY;

	/** maxVelocityX/Y in units per second; 0 or less moves at once. The zoom factor change is kept for the signature only. */
	public c(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY, float maxZoomFactorChange) {
		super(x, y, width, height);
		this.maxVelocityX = maxVelocityX;
		this.maxVelocityY = maxVelocityY;
		targetX = k();
		targetY = l();
	}

	@Override
	public void setCenter(float x, float y) {
		targetX = x;
		targetY = y;
	}

	/** setCenterDirect */
	public void b(float x, float y) {
		super.setCenter(x, y);
		targetX = x;
		targetY = y;
	}

	@Override
	public void p() {
		super.p();
		targetX = k();
		targetY = l();
	}

	@Override
	public void updateCamera(float secondsElapsed) {
		super.updateCamera(secondsElapsed);
		super.setCenter(approach(k(), targetX, maxVelocityX, secondsElapsed), approach(l(), targetY, maxVelocityY, secondsElapsed));
	}

	private static float approach(float current, float target, float maxVelocity, float secondsElapsed) {
		float maxStep = maxVelocity * secondsElapsed;
		if (maxVelocity <= 0 || Math.abs(target - current) <= maxStep) {
			return target;
		}
		return current + Math.signum(target - current) * maxStep;
	}
}
