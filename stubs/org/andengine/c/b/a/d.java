/* Stand-in for the engine's RectangleParticleEmitter: particles start at random points of a rectangle around a centre. */
package org.andengine.c.b.a;

public class d {
	private float centerX, centerY;
	private final float width, height;

	public d(float centerX, float centerY, float width, float height) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}

	/** setCenter */
	public void a(float centerX, float centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public float[] randomPoint(java.util.Random random) {
		return new float[] { centerX - width / 2f + random.nextFloat() * width, centerY - height / 2f + random.nextFloat() * height };
	}
}
