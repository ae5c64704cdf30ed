/* Stand-in for the engine's DigitalOnScreenControl: each axis is -1, 0 or 1; only the stronger axis counts, and a touch near the centre gives 0, 0. */
package org.andengine.b.a.a.a;

public class c extends b {
	private static final float DEAD_ZONE = 0.2f;

	public c(float x, float y, org.andengine.b.a.b camera, org.andengine.opengl.c.d.b baseRegion, org.andengine.opengl.c.d.b knobRegion, float timeBetweenUpdates, org.andengine.opengl.e.e vertexBufferObjectManager, b.a listener) {
		super(x, y, camera, baseRegion, knobRegion, timeBetweenUpdates, vertexBufferObjectManager, listener);
	}

	@Override
	protected float[] valuesFor(float relativeX, float relativeY) {
		if (Math.abs(relativeX) < DEAD_ZONE && Math.abs(relativeY) < DEAD_ZONE) {
			return new float[] { 0, 0 };
		}
		if (Math.abs(relativeX) > Math.abs(relativeY)) {
			return new float[] { Math.signum(relativeX), 0 };
		}
		return new float[] { 0, Math.signum(relativeY) };
	}
}
