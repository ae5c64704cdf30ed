/* Stand-in for the engine's FontFactory: a font from a typeface asset. */
package org.andengine.opengl.a;

public class b {
	private b() {
	}

	/** A font of the typeface at the asset path, at the given size and colour (packed ARGB). */
	public static a_2 a(c fontManager, org.andengine.opengl.c.b texture, android.content.res.AssetManager assets, String assetPath, float size, boolean antiAlias, int color) {
		return new a_2(fontManager, texture, android.graphics.Typeface.createFromAsset(assets, assetPath), size, antiAlias, color);
	}
}
