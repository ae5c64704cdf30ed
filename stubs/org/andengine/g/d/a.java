/* Stand-in for the engine's Color: red, green, blue and alpha from 0 to 1. */
package org.andengine.g.d;

/**
 * Keeps four float channels; e() and g() pack them into ARGB and ABGR ints, each scaled by 255 and
 * truncated, so 0.5 gives 127.
 */
public class a {
	public static final a a = new a(1f, 1f, 1f);
	public static final a b_3 = new a(0f, 0f, 0f);
	public static final a c = new a(1f, 0f, 0f);
	public static final a d = new a(1f, 1f, 0f);
	public static final a e = new a(0f, 1f, 0f);
	public static final int B = 0xFFFFFFFF;

	private float red, green, blue, alpha;

	public a(float red, float green, float blue) {
		this(red, green, blue, 1f);
	}

	public a(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}

	public float getAlpha() {
		return alpha;
	}

	/** ARGB packed into an int. */
	public int e() {
		return ((int) (alpha * 255) << 24) | ((int) (red * 255) << 16) | ((int) (green * 255) << 8) | (int) (blue * 255);
	}

	/** ABGR packed into an int. */
	public int g() {
		return ((int) (alpha * 255) << 24) | ((int) (blue * 255) << 16) | ((int) (green * 255) << 8) | (int) (red * 255);
	}
}
