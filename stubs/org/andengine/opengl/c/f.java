/* Stand-in for the engine's TextureOptions: how a texture is filtered; nothing is drawn, so it is only kept. */
package org.andengine.opengl.c;

public class f {
	/** Bilinear filtering. */
	public static final f b = new f(true, false);
	/** Bilinear filtering of a texture whose colours are premultiplied by their alpha. */
	public static final f f = new f(true, true);

	public final boolean bilinear;
	public final boolean premultiplyAlpha;

	private f(boolean bilinear, boolean premultiplyAlpha) {
		this.bilinear = bilinear;
		this.premultiplyAlpha = premultiplyAlpha;
	}
}
