/* Stand-in for the engine's TextOptions: auto-wrap mode, wrap width and horizontal alignment. */
package org.andengine.c.g;

public class c {
	private final a_2 autoWrap;
	private final float autoWrapWidth;
	private final org.andengine.g.b_2 horizontalAlign;

	public c() {
		this(a_2.NONE, 0f, org.andengine.g.b_2.LEFT);
	}

	public c(a_2 autoWrap, float autoWrapWidth, org.andengine.g.b_2 horizontalAlign) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
		this.horizontalAlign = horizontalAlign;
	}

	public a_2 getAutoWrap() {
		return autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}

	public org.andengine.g.b_2 getHorizontalAlign() {
		return horizontalAlign;
	}
}
