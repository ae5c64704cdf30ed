/* Stand-in for the engine's Font: a typeface at a size; nothing is rasterised. */
package org.andengine.opengl.a;

public class a_2 {
	protected final c fontManager;
	protected final org.andengine.opengl.c.b texture;
	protected final android.graphics.Typeface typeface;
	protected final float size;
	protected final boolean antiAlias;
	/** Fill colour, packed ARGB. */
	protected final int color;

	public a_2(c fontManager, org.andengine.opengl.c.b texture, android.graphics.Typeface typeface, float size) {
		this(fontManager, texture, typeface, size, true, 0xFFFFFFFF);
	}

	public a_2(c fontManager, org.andengine.opengl.c.b texture, android.graphics.Typeface typeface, float size, boolean antiAlias, int color) {
		this.fontManager = fontManager;
		this.texture = texture;
		this.typeface = typeface;
		this.size = size;
		this.antiAlias = antiAlias;
		this.color = color;
	}

	/** Loads the font. */
	public void d() {
		fontManager.loaded.add(this);
	}

	public float getLineHeight() {
		return size;
	}

	/** Width of one line of text in this font. */
	public float measureWidth(CharSequence line) {
		// Estimated at 0.55 of the size per character; the engine measures glyph advances.
		return line.length() * size * 0.55f;
	}
}
